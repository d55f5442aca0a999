package biz.talrolor.android.task;

/** Describes the expected execution time of an {@link AndroidTask}. */
enum AndroidTaskExecutionTime
{
   /** Indicates that a task will not be able to run at all.
    *  This happens in the case when at lease one of the task's predecessors
    *  has failed. */
   NEVER,

   /** Indicates that a task cannot be run now, for example its predecessors
    *  have not yet completed. */
   LATER,

   /** Indicates that a task can be run now. */
   NOW,
}
