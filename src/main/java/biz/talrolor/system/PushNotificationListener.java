/*
 * Callbacks for push registration success or failure and for each notification received.
 */
package biz.talrolor.system;

public interface PushNotificationListener
{
  void onPushNotificationTokenAcquired(String token);
  void onPushNotificationRegistrationFailed(Throwable e);
  void onReceivedPushNotification(String tag);
  
}
