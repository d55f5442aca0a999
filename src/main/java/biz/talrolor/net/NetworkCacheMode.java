/*
 * Cache policy for downloads; the asyncDownload overloads without a mode use
 * NORMAL_CACHE_OPERATION.
 */
package biz.talrolor.net;

public enum NetworkCacheMode 
{
    NORMAL_CACHE_OPERATION,
    FORCE_DOWNLOAD,
    FORCE_CACHED_RESOURCE
}
