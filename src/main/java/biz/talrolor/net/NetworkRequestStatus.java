/*
 * Lifecycle of a NetworkRequest as returned by getStatus: NOT_STARTED, then RUNNING, then
 * COMPLETED, FAILED or ABORTED.
 */
package biz.talrolor.net;

public enum NetworkRequestStatus 
{
    NOT_STARTED,
    RUNNING,
    COMPLETED,
    FAILED,
    ABORTED
}
