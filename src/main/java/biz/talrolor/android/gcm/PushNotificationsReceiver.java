/*
 * Forwards every incoming broadcast except ACTION_USER_PRESENT to each listener in
 * SystemAPI.pushNotificationListeners, using the extra stored under the app's package name as the
 * message; any exception is logged and swallowed.
 */
package biz.talrolor.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import biz.talrolor.system.PushNotificationListener;
import biz.talrolor.system.SystemAPI;

public class PushNotificationsReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
    {
		try
		{
			if (!Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
			{
				// Access data sent with the push notification
		        Bundle data = intent.getExtras();
		        // No extras gives an empty message, while extras lacking the key give null.
		        String message = data != null ? data.getString(context.getPackageName()) : "";
		        
		        // Call listeners
		        for (PushNotificationListener pnl: SystemAPI.pushNotificationListeners)
		        {
		        	pnl.onReceivedPushNotification(message);
		        }
			}
		} 
		catch (Exception ex) 
		{
			Log.e(this.getClass().getName(), "Unable to receive push notification.");
		}
    }
}
