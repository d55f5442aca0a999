package biz.talrolor.task;

/**
 * Signals that the task was stopped.
 */
public final class TaskAbortedException extends Exception {
}
