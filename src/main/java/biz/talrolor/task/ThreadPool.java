/*
 * Static entry point for queuing background work; it forwards every call to the Implementation in
 * m_Implementation, which must be assigned before enqueue is called.
 */
package biz.talrolor.task;

/**
 * A thread pool for queuing background work.
 */
public abstract class ThreadPool {

    public static interface Implementation {
        /**
         * Queue a task with optional dependencies.
         */
        Task enqueueTask(AsyncRunnable<?, ?> r, Task... dependencies);
    }

    protected static Implementation m_Implementation;

    public static Task enqueue(final AsyncRunnable<?, ?> runnable, Task... dependencies) {
        return m_Implementation.enqueueTask(runnable, dependencies);
    }

    /**
     * Wraps the plain Runnable in an AsyncRunnable<Void, Void> that runs it and returns null, so
     * it gets the same Task handling.
     */
    public static Task enqueue(final Runnable runnable, Task... dependencies) {
        return m_Implementation.enqueueTask(new AsyncRunnable<Void, Void>() {
            public Void run() throws Exception {
                runnable.run();
                return null;
            }
        }, dependencies);
    }
}
