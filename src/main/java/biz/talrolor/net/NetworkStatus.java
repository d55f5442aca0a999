/*
 * Connectivity as returned by Network.currentStatus: none, Wi-Fi or mobile data.
 */
package biz.talrolor.net;

public enum NetworkStatus 
{
    NO_NETWORK,
    WIFI,
    MOBILE
}
