/*
 * Handle returned by Network's async methods; it can be cancelled and reports the request's status
 * and URL.
 */
package biz.talrolor.net;

import biz.talrolor.util.Cancellable;

public interface NetworkRequest extends Cancellable
{
    public NetworkRequestStatus getStatus();
    public String getUrl();
}
