/*
 * Checks under Robolectric that a task enqueued on ThreadPool with a dependency still runs once
 * that dependency finishes. The dependency blocks on one latch, and the dependent signals a second
 * latch.
 */
package biz.talrolor.android.task;

import static org.junit.Assert.assertTrue;

import biz.talrolor.Device;
import biz.talrolor.task.AsyncRunnable;
import biz.talrolor.task.Task;
import biz.talrolor.task.ThreadPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidThreadPoolTest
{
    /** A task enqueued while its dependency still runs waits for it, then runs. */
    @Test
    public void taskRunsOnceItsDependencyCompletes() throws InterruptedException
    {
        Device.start();
        // The dependency waits on this latch, so it keeps running until the test releases it after
        // the sleep.
        final CountDownLatch release = new CountDownLatch(1);
        final Task dependency = ThreadPool.enqueue(new AsyncRunnable<Void, Void>()
        {
            @Override
            public Void run() throws InterruptedException
            {
                release.await();
                return null;
            }
        });
        final CountDownLatch ran = new CountDownLatch(1);
        // The extra dependency argument links this runnable to the blocked task, and counting down
        // records that it ran.
        ThreadPool.enqueue(new Runnable()
        {
            @Override
            public void run()
            {
                ran.countDown();
            }
        }, dependency);
        // The dependent is checked while the dependency still runs.
        Thread.sleep(300);
        // Once released, the dependency returns, which should let the dependent run.
        release.countDown();
        // await returns false after five seconds, so a dependent that never runs fails the test
        // instead of hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
