package biz.talrolor.android.task;

import biz.talrolor.task.AsyncRunnable;
import biz.talrolor.task.Task;
import biz.talrolor.task.ThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Android implementation of a thread pool. */
public final class AndroidThreadPool extends ThreadPool
                                     implements ThreadPool.Implementation
{
   /** The thread pool executor instance. */
   static final ExecutorService m_Executor =
      new ScheduledThreadPoolExecutor (Runtime.getRuntime().availableProcessors());

   /** Creates a new ThreadPool. */
   public AndroidThreadPool()
   {
      // Registers this instance as the backend used by the static ThreadPool API.
      m_Implementation = this;
   }

   /** Shuts down this thread pool. */
   public static void shutdownNow()
   {
      // This stops the shared static executor, so no pool instance can enqueue tasks after it.
      m_Executor.shutdownNow();
   }

   /** Enqueues the new task in the internal executor's queue. */
   @Override
   public Task enqueueTask (AsyncRunnable<?,?> r, Task... deps)
   {
      final AndroidTask ret = new AndroidTask (r, deps);
      m_Executor.execute (ret);
      return ret;
   }
}
