/*
 * Callback for connectivity changes, registered through the shared Network.statusListeners list.
 */
package biz.talrolor.net;

public interface NetworkStatusListener 
{    
    void onNetworkStatusChanged(NetworkStatus newStatus);
}
