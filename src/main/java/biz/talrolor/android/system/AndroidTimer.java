package biz.talrolor.android.system;

import biz.talrolor.system.SystemAPI;
import biz.talrolor.system.TimerKind;

import java.util.Timer;
import java.util.TimerTask;

/** A delayed execution timer based on
 *  {@link Timer}. */
public final class AndroidTimer extends Timer
                                implements biz.talrolor.system.Timer
{
   /** The mode of operation of this timer. */
   private TimerKind m_Kind;

   /** The runnable to be executed when the timeout elapses. */
   private final Runnable m_Runnable;

   /** The currently scheduled task, or null if none. */
   private TimerTask m_Task;

   /** Constructs a timer instance.
    *
    *  @param kind The mode of operation of this timer.
    *  @param r The runnable to be run when the timeout elapses. */
   public AndroidTimer (TimerKind kind, Runnable r)
   {
      m_Kind = kind;
      m_Runnable = r;
   }

   /** {@inheritDoc} */
   @Override
   public void restart (int timeoutInMSecs)
   {
      restart (timeoutInMSecs, m_Kind);
   }

   /** {@inheritDoc} */
   @Override
   public void restart (int timeoutInMSecs, TimerKind kind)
   {
      // Cancelling the old task first keeps a restart from leaving two tasks pending on the same
      // timer.
      stop();
      m_Kind = kind;
      start (timeoutInMSecs);
   }

   /** Schedules the runnable according to the current timer kind.
    *  The runnable is performed in the UI thread.
    *
    *  @param timeoutInMSecs The timeout in milliseconds. */
   public void start (int timeoutInMSecs)
   {
      final TimerTask task = new TimerTask ()
      {
         public void run()
         {
            // TimerTask.run executes on the java.util.Timer background thread, so the runnable is
            // posted to the UI thread rather than called here.
            SystemAPI.performInUIThread (m_Runnable);
         }
      };
      m_Task = task;
      switch (m_Kind)
      {
      case PERIODIC:
         // For PERIODIC the same value is both the initial delay and the period, e.g. 500 fires at
         // 500, 1000, 1500 ms.
         schedule (task, timeoutInMSecs, timeoutInMSecs);
         break;
      case SINGLE_SHOT:
         schedule (task, timeoutInMSecs);
         break;
      // Any other kind schedules nothing, but m_Task is still set, so stop() still works.
      default:
         break;
      }
   }

   /** {@inheritDoc} */
   @Override
   public void stop()
   {
      // Cancel only the scheduled task so that the timer can be started again.
      if (m_Task != null)
      {
         m_Task.cancel();
         m_Task = null;
      }
   }
}
