package biz.talrolor.task;

import biz.talrolor.system.SystemAPI;
import biz.talrolor.util.Cancellable;

/**
 * Base for background work; subclasses implement run and override the on* callbacks, which the
 * code here posts to the UI thread.
 */
public abstract class AsyncRunnable<RETURN_TYPE, PROGRESS_PARAM> implements Cancellable {
    private boolean m_AbortRequested;

    /**
     * Request abort
     */
    @Override
    public final void abort() {
        // Only sets a flag; run must poll abortRequested and stop by itself.
        m_AbortRequested = true;
    }

    @Override
    public boolean abortRequested() {
        return m_AbortRequested;
    }

    /**
     * The work of the task.
     *
     * @throws Exception
     */
    public abstract RETURN_TYPE run() throws Exception;

    /**
     * Each call posts a separate UI-thread callback, so reports arrive after this returns and the
     * varargs array is shared with it.
     */
    protected final void reportProgress(final PROGRESS_PARAM... values) {
        SystemAPI.performInUIThread(new Runnable() {
            public void run() {
                onProgress(values);
            }
        });
    }

    /* Package visible, called from Task */
    void reportCompletion(Object value) {
        // Unchecked cast; the value must be what run returned, or a ClassCastException is thrown
        // on the UI thread.
        onCompleted((RETURN_TYPE) value);
    }

    /**
     * Override to handle status changes.
     */
    protected void onStatusChanged(TaskStatus status) {
        // NOP in default implementation.
    }

    /**
     * Override to handle progress reports sent by the task
     */
    protected void onProgress(PROGRESS_PARAM... params) {
        // NOP in default implementation.
    }

    /**
     * Override to receive a notification when the task
     * completed successfully.
     */
    protected void onCompleted(RETURN_TYPE result) {
        // NOP in default implementation.
    }

    /**
     * Override to receive a notification when the task
     * encountered an error.
     */
    protected void onFailed(Throwable t) {
        // NOP in default implementation.
    }

    /**
     * Override to receive a notification when
     * the task was aborted.
     */
    protected void onAborted() {
        // NOP in default implementation.
    }
}
