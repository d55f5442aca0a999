// Stand-in for Google Play services' cloud messaging (com.google.android.gms.gcm, not served as
// the code calls it): register answers a token made from the sender id and the device.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;

public final class GoogleCloudMessaging
{
    private final Context m_Context;

    private GoogleCloudMessaging(Context context)
    {
        m_Context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context)
    {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException
    {
        if (senderIds.length == 0 || senderIds[0] == null || senderIds[0].length() == 0)
        {
            throw new IOException("INVALID_SENDER");
        }
        final String device = Settings.Secure.getString(m_Context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Made locally; GCM's register gets it from Google's servers.
        return senderIds[0] + ":" + (device != null ? device : Build.MODEL);
    }
}
