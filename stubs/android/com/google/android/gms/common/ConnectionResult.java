// Stand-in for Google Play services (com.google.android.gms, not served as the code calls it):
// only the member that AndroidMainActivity reads.
package com.google.android.gms.common;

public final class ConnectionResult
{
    public static final int SUCCESS = 0;

    private ConnectionResult()
    {
    }
}
