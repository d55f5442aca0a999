package biz.talrolor.android.task;

import biz.talrolor.task.AsyncRunnable;
import biz.talrolor.task.Task;
import biz.talrolor.task.TaskAbortedException;
import biz.talrolor.task.TaskStatus;
import biz.talrolor.util.Util;

/** Android version of asynchronous tasks. */
public class AndroidTask extends Task implements Runnable
{
   /** The time when this task was run last time. */
   private long m_LastRunTime;

   /** Constructor. */
   public AndroidTask (AsyncRunnable<?,?> r, Task... deps)
   {
      super (r, deps);
      m_LastRunTime = 0;
      // Only the thread pool creates tasks, right before it puts them on its executor.
      setStatus (TaskStatus.QUEUED);
   }

   /** Computes the execution status of the runnable associated with this task.
    *
    *  @return The execution status of the runnable. */
   public final AndroidTaskExecutionTime getExecutionTime()
   {
      AndroidTaskExecutionTime ret = AndroidTaskExecutionTime.NOW;

      // The result for the last dependency wins unless one yields NEVER: a COMPLETED dependency
      // after a RUNNING one leaves LATER in place, since COMPLETED does not reset ret.
      for (Task t : m_Dependencies)
      {
         switch (t.status())
         {
         case NOT_STARTED:
            // A dependency that was never enqueued cannot finish, so this task would wait forever;
            // it is treated as fatal.
            Util.die ("Internal error in the ThreadPool implementation.");
            break;
         case QUEUED:
         case RUNNING:
            ret = AndroidTaskExecutionTime.LATER;
            break;

         case ABORTED:
         case FAILED:
            ret = AndroidTaskExecutionTime.NEVER;
            // No break on purpose;
         case COMPLETED:
            break;
         }

         if (ret == AndroidTaskExecutionTime.NEVER)
         {
            // A dependency failed, no point checking others.
            break;
         }
      }

      return ret;
   }

   /** Calls the run() method of this task's {@link AsyncRunnable}.
    *  Also checks whether all dependencies have been run.
    *  If some dependencies have not completed yet, the runnable is not run.
    *  If it's determined that dependencies will not be fulfilled,
    *  it cancels the execution. */
   @Override
   public final void run()
   {
      switch (getExecutionTime())
      {
      case LATER:
         final long now = System.currentTimeMillis();
         // Re-runs closer together than 2 ms sleep 100 ms so a task waiting on dependencies does
         // not spin a pool thread at full speed.
         if (now - m_LastRunTime < 2)
         {
            try
            {
               Thread.sleep (100);
            }
            catch (InterruptedException ex)
            {
               /* Whatever. */
            }
         }
         m_LastRunTime = System.currentTimeMillis();
         // The task goes back on the executor, to be checked again.
         AndroidThreadPool.m_Executor.execute (this);
         break;

      case NOW:
         try
         {
            // RUNNING is set before the runnable so that dependents polling status() see LATER
            // rather than NOT_STARTED.
            setStatus (TaskStatus.RUNNING);
            final Object res = m_Runnable.run();
            setStatus (TaskStatus.COMPLETED);
            reportCompletion (res);
         }
         catch (TaskAbortedException ex)
         {
            setStatus (TaskStatus.ABORTED);
            reportAbort();
         }
         catch (Throwable ex)
         {
            setStatus (TaskStatus.FAILED);
            reportFailure (ex);
         }
         break;

      case NEVER:
         // A failed dependency marks this task FAILED too, which makes its own dependents fail in
         // turn.
         setStatus (TaskStatus.FAILED);
         reportFailure (new RuntimeException ("One of dependencies of this " +
                                              "task has failed."));
         break;
      }
   }
}
