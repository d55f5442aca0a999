/*
 * Lifecycle states set through Task.setStatus; a new Task starts at NOT_STARTED.
 */
package biz.talrolor.task;

public enum TaskStatus {
    NOT_STARTED,
    QUEUED,
    RUNNING,
    COMPLETED,
    FAILED,
    ABORTED
}
