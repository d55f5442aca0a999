/*
 * Tasks pair an AsyncRunnable with a status field and a set of other tasks they depend on. A
 * subclass drives the lifecycle through the protected setStatus and report methods. Each of these
 * posts the matching callback to the UI thread through SystemAPI.performInUIThread. The abort flag
 * is not stored here; it lives in the runnable, so aborting the task and aborting its runnable set
 * the same flag.
 */
package biz.talrolor.task;

import biz.talrolor.system.SystemAPI;
import biz.talrolor.util.Cancellable;

import java.util.HashSet;
import java.util.Set;

public abstract class Task implements Cancellable {

    protected final AsyncRunnable<?, ?> m_Runnable;
    /**
     * Volatile so status() on any thread sees the latest write. setStatus updates it before its
     * callback runs, so status() can already be ahead of the value a pending onStatusChanged
     * delivers.
     */
    private volatile TaskStatus m_Status;
    protected final Set<Task> m_Dependencies;

    public Task(AsyncRunnable<?, ?> r, Task... dependencies) {
        m_Runnable = r;
        m_Status = TaskStatus.NOT_STARTED;
        // Copied into a HashSet, so duplicate dependencies collapse into one and their order is
        // lost.
        m_Dependencies = new HashSet<Task>();
        for (Task t : dependencies) {
            m_Dependencies.add(t);
        }
    }

    public final TaskStatus status() {
        return m_Status;
    }

    /**
     * Request abort.
     */
    @Override
    public final void abort() {
        m_Runnable.abort();
    }

    @Override
    public boolean abortRequested() {
        return m_Runnable.abortRequested();
    }

    protected final void setStatus(final TaskStatus status) {
        this.m_Status = status;
        SystemAPI.performInUIThread(new Runnable() {
            public void run() {
                m_Runnable.onStatusChanged(status);
            }
        });
    }

    /**
     * The untyped value is cast to the runnable's RETURN_TYPE only inside
     * AsyncRunnable.reportCompletion, and that happens on the UI thread.
     */
    protected void reportCompletion(final Object value) {
        SystemAPI.performInUIThread(new Runnable() {
            public void run() {
                m_Runnable.reportCompletion(value);
            }
        });
    }

    protected void reportFailure(final Throwable t) {
        SystemAPI.performInUIThread(new Runnable() {
            public void run() {
                m_Runnable.onFailed(t);
            }
        });
    }

    protected void reportAbort() {
        SystemAPI.performInUIThread(new Runnable() {
            public void run() {
                m_Runnable.onAborted();
            }
        });
    }
}
