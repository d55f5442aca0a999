package biz.talrolor.util;

import android.support.v4.util.LruCache;

import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkCacheMode;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.net.NetworkRequestStatus;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Rect;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide memory cache of decoded and scaled images, keyed by URL, size and aspect mode,
 * which also remembers URLs that did not decode.
 */
public final class PictureCache
{
    /**
     * Max. size of cached images.
     */
    private static final int CACHE_SIZE = 25 * 1024 * 1024;

    /**
     * Replacement mark.
     */
    private static final String REPLACE_MARK = "@";

    /**
     * Dummy image used internally to mark "not found" images.
     */
    private static final Image DUMMY_IMAGE = new Image() {
        @Override
        public int width() {
            return 0;
        }

        @Override
        public int height() {
            return 0;
        }

        @Override
        public Image shade(float amount) {
            return null;
        }

        @Override
        public Image scale(int newWidth, int newHeight,
                AspectRatioMode mode)
        {
            return null;
        }

        @Override
        public Image subImage(Rect rect) {
            return null;
        }

        @Override
        public long sizeInBytes() {
            // A zero size makes the sentinel free under the cache budget.
            return 0;
        }

        @Override
        public byte[] encodeToJPEG() {
            return new byte[0];
        }

        @Override
        public Image toImageWithRepeatMode(RepeatMode repeatMode) {
            return null;
        }

        @Override
        public RepeatMode repeatMode() {
            return null;
        }

        @Override
        public void setDoubleDensity(boolean bDoubleDensity) {
        }
    };

    /**
     * List of available sizes (ie. for which the service can
     * produce images).
     */
    private static final List<Integer> m_Sizes = new ArrayList<Integer>();

    /**
     * Image cache LRU map, handled by Android's support library.
     */
    private static LruCache<String, Image> m_Cache = new LruCache<String, Image>(CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Image value) {
            long byteCount = value.sizeInBytes();
            // The long byte count is clamped to the int range that LruCache expects.
            return byteCount <= Integer.MAX_VALUE ? (int) byteCount : Integer.MAX_VALUE;
        }
    };

    /////////////////////////////////////////////////////////////////////////

    /**
     * Sets image size list. This invalidates all previously set lists.
     * It is recommended to call setSizes() only once, but its not mandatory.
     * @param sizes Series of image sizes, optionally in ascending order. If not
     * in ascending order, it will be resorted internally. Pass a null array
     * to remove all sizes.
     */
    public synchronized static void setSizes(Integer ...sizes) {
        // Calls with null or no arguments leave the list empty, which disables size substitution.
        m_Sizes.clear();

        if(sizes != null && sizes.length > 0) {
            m_Sizes.addAll(Arrays.asList(sizes));
            Collections.sort(m_Sizes);
        }
    }

    /**
     * Gets an image from either memory or network cache. If an image has
     * already been downloaded and scaled, then it is retrieved from cache
     * immediately.
     * @param uri URL string to access the image.
     * @param width Width of the returned image, in points (not pixels).
     * @param height Height of the returned image, in points (not pixels).
     * @param aspectMode Re-scaling mode.
     * @param listener Listener receiving the image.
     * @return The network request associated with the image.
     */
    public static NetworkRequest getImage(final String uri, final int width,
            final int height, final AspectRatioMode aspectMode,
            final ImageDownloadListener listener)
    {
        // By default a cached network resource is forced, if one is available.
        return getImage(uri, width, height, aspectMode, NetworkCacheMode.FORCE_CACHED_RESOURCE, listener);
    }

    /**
     * Gets an image from either memory or network cache. If an image has
     * already been downloaded and scaled, then it is retrieved from cache
     * immediately.
     * @param uri URL string to access the image.
     * @param width Width of the returned image, in points (not pixels).
     * @param height Height of the returned image, in points (not pixels).
     * @param aspectMode Re-scaling mode.
     * @param cacheMode Network cache mode used for the download.
     * @param listener Listener receiving the image.
     * @return The network request associated with the image.
     */
    public static NetworkRequest getImage(final String uri, final int width,
            final int height, final AspectRatioMode aspectMode,
            NetworkCacheMode cacheMode,
            final ImageDownloadListener listener)
    {
        NetworkRequest result;
        String url = uri;

        try {
            // Replace mark by best size
            if(url.contains(REPLACE_MARK)) {
                // The larger dimension decides the size. For example, 120 x 80 requests 120.
                final int desiredSize = width > height ? width : height;
                final int bestSize = getNearestServerSize(desiredSize);
                url = url.replace(REPLACE_MARK, String.valueOf(bestSize));
            }

            // Get image from cache
            final String cacheKey = url + ":" + width + "," + height + ":" + aspectMode;
            Image image = m_Cache.get(cacheKey);
            if(image != null) {
                // Execute callback on existing image
                final String finalUrl = url;
                // A cache hit calls the listener synchronously, before getImage() returns, with a
                // completed request that ignores abort().
                result = new NetworkRequest() {
                    @Override
                    public String getUrl() {
                        return finalUrl;
                    }

                    @Override
                    public NetworkRequestStatus getStatus() {
                        return NetworkRequestStatus.COMPLETED;
                    }

                    @Override
                    public void abort() {
                    }

                    @Override
                    public boolean abortRequested() {
                        return false;
                    }
                };
                if(image == DUMMY_IMAGE) {
                    image = null;
                }
                listener.onCompleted(result, image);
            }
            else {
                // Start asynchronous data download
                final String finalUrl = url;
                result = Network.asyncDownload(url, null, cacheMode,
                        new NetworkRequestListener()
                        {
                            @Override
                            public void onProgress(NetworkRequest request, long nrBytesDownloaded,
                                    long nrBytesTotal)
                            {
                                listener.onProgress(request, nrBytesDownloaded, nrBytesTotal);
                            }

                            @Override
                            public void onFailed(NetworkRequest request, Throwable exception) {
                                listener.onFailed(request, exception);
                            }

                            @Override
                            public void onAborted(NetworkRequest request) {
                                listener.onAborted(request);
                            }

                            @Override
                            public void onCompleted(NetworkRequest request, byte data[]) {
                                try {
                                    // The image is scaled to the requested size before it is
                                    // cached, so later hits need no further work.
                                    Image image = Resources.decodeImage(data, width, height);
                                    if(image != null) {
                                        image = image.scale(width, height, aspectMode);
                                        m_Cache.put(cacheKey, image);
                                        listener.onCompleted(request, image);
                                    }
                                    else {
                                        // Failed decodes are cached as the sentinel, so later
                                        // requests for this key return null immediately.
                                        m_Cache.put(cacheKey, DUMMY_IMAGE);
                                        listener.onCompleted(request, (Image) null);
                                        Log.error(getClass().getName(), "Not an image ('" + finalUrl + "').");
                                    }
                                }
                                catch(Throwable e) {
                                    Log.error(PictureCache.class.getName(), String.format(
                                            "Unable to decode image '%s'.", finalUrl), e);
                                    listener.onFailed(request, e);
                                }
                            }
                        });
            }
        }
        catch(Throwable e) {
            Log.error(PictureCache.class.getName(), String.format(
                    "Unable to get image '%s' from picture cache.", url), e);
            final String finalUrl = url;
            result = new NetworkRequest() {
                @Override
                public String getUrl() {
                    return finalUrl;
                }

                @Override
                public NetworkRequestStatus getStatus() {
                    return NetworkRequestStatus.FAILED;
                }

                @Override
                public void abort() {
                }

                @Override
                public boolean abortRequested() {
                    return false;
                }
            };
            listener.onFailed(result, e);
        }

        return result;
    }

    /**
     * Returns the nearest available server-based image size that is
     * &gt; the given size.
     * In order for this method to be useful, server sizes must have
     * been set via setSizes() previously.
     * @param requestedSize requested size for which to (try to) get
     * the nearest server size.
     * @return the nearest larger server size, the largest server size if
     * none is larger, or the requested size if no sizes are set.
     */
    private static synchronized int getNearestServerSize(int requestedSize) {
        int result = requestedSize;

        // If client sizes are defined, take the best size from this list
        if(!m_Sizes.isEmpty()) {
            // m_Sizes is sorted, so the first entry above the request is the smallest larger size.
            // With sizes 100, 200 and 400, a request for 150 gives 200.
            for(Integer size : m_Sizes) {
                if(result < size) {
                    result = size;
                    break;
                }
            }

            // If no size was found, take the largest one from server-provided list
            if(result == requestedSize) {
                result = m_Sizes.get(m_Sizes.size() - 1);
            }
        }

        return result;
    }
}
