package biz.talrolor.util;

import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.ui.Image;

/**
 * Listener and callback interface used for granular control of
 * network downloads.
 */
public abstract class ImageDownloadListener extends NetworkRequestListener
{
    /**
     * This method is called when a data download has been successfully
     * completed. This method will be called even if the data could not
     * actually be downloaded, but a cached copy was used instead.
     * @param request Network request associated with this event.
     * @param image Downloaded image.
     */
    public abstract void onCompleted(NetworkRequest request, Image image);

    /**
     * Not used; results are delivered through onCompleted(NetworkRequest, Image).
     */
    @Override
    public final void onCompleted(NetworkRequest request, byte[] data) {
        // Images arrive through the Image overload. Reaching this byte-array variant is treated as
        // an error.
        throw new RuntimeException("This method should never be called.");
    }
}
