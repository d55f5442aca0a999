/*
 * Sends the app's log output to Android's system log: the instance installs itself as its own Log
 * implementation, and print picks the Android call from the level, using the module as the tag.
 */
package biz.talrolor.android.system;

import biz.talrolor.system.Log;

/** Writes each log level to {@link android.util.Log}, with the module as the tag. */
public final class AndroidLog extends Log implements Log.Implementation
{
   public AndroidLog ()
   {
      m_Implementation = this;
   }

   /** {@inheritDoc} */
   @Override
   public void print (String module, Level level, String text, Throwable ex)
   {
      switch (level)
      {
      case DEBUG:
         android.util.Log.d (module, text, ex);
         break;
      case INFO:
         android.util.Log.i (module, text, ex);
         break;
      case WARNING:
         android.util.Log.w (module, text, ex);
         break;
      // Any level besides these three is written as an error.
      default:
         android.util.Log.e (module, text, ex);
         break;
      }
   }
}
