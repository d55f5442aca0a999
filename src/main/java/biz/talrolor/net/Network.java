/*
 * Static front over one pluggable Implementation held in m_Implementation. Every method forwards
 * to it, so the field must be set before any call or a NullPointerException follows. String
 * overloads parse the URL into a URI and rethrow a URISyntaxException as a RuntimeException. Each
 * download and post passes a new ByteArrayOutputStream, which
 * NetworkRequestListener.reportCompletion turns into the byte array handed to onCompleted.
 */
package biz.talrolor.net;

import biz.talrolor.util.ListenerList;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class Network 
{
    /**
     * Platform back end: it reports connectivity, classifies URIs and starts three kinds of async
     * transfer. Each transfer takes the output stream for the response body and the listener for
     * the request.
     */
    public interface Implementation
    {
        NetworkStatus getCurrentStatus();
        boolean isHttpURI(URI uri);
        boolean isRemoteURI(URI uri);
        
        NetworkRequest postResourceAsync(URI uri, HttpRequestParams requestParams, OutputStream outputStream, NetworkRequestListener reqListener);
        NetworkRequest postRawResourceAsync(URI uri, HttpRequestParams requestParams, byte[] param, OutputStream outputStream, NetworkRequestListener reqListener);
        NetworkRequest getResourceAsync(URI uri, HttpRequestParams requestParams, OutputStream outputStream, NetworkCacheMode cacheMode, NetworkRequestListener reqListener);
    }
    
    /**
     * Static, so one back end serves the whole application; protected, so code in this package or
     * a subclass assigns it.
     */
    protected static Implementation m_Implementation;
    
    public static boolean isRemoteResource(URI uri)
    {
        return m_Implementation.isRemoteURI(uri);
    }
    
    public static boolean isRemoteResource(String url)
    {
        try
        {
            return m_Implementation.isRemoteURI(new URI(url));
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public static boolean isHttpResource(URI uri)
    {
        return m_Implementation.isHttpURI(uri);
    }
    
    public static boolean isHttpResource(String url)
    {
        try
        {
            return m_Implementation.isHttpURI(new URI(url));
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public static NetworkRequest asyncDownload(URI uri, HttpRequestParams requestParams, NetworkCacheMode cacheMode, NetworkRequestListener reqListener)
    {
        return m_Implementation.getResourceAsync(uri, requestParams, new ByteArrayOutputStream(), cacheMode, reqListener);
    }
    
    public static NetworkRequest asyncDownload(URI uri, HttpRequestParams requestParams, NetworkRequestListener reqListener)
    {
        // Overloads without a cache mode use NORMAL_CACHE_OPERATION.
        return m_Implementation.getResourceAsync(uri, requestParams, new ByteArrayOutputStream(), NetworkCacheMode.NORMAL_CACHE_OPERATION, reqListener);
    }
    
    public static NetworkRequest asyncDownload(URI uri, NetworkRequestListener reqListener)
    {
        // Passes null request params, so the implementation's getResourceAsync must accept null.
        return m_Implementation.getResourceAsync(uri, null, new ByteArrayOutputStream(), NetworkCacheMode.NORMAL_CACHE_OPERATION, reqListener);
    }
    
    public static NetworkRequest asyncDownload(String url, HttpRequestParams requestParams, NetworkCacheMode cacheMode, NetworkRequestListener reqListener)
    {
        try
        {
            return asyncDownload(new URI(url), requestParams, cacheMode, reqListener);
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
      
    public static NetworkRequest asyncDownload(String url, HttpRequestParams requestParams, NetworkRequestListener reqListener)
    {
        try
        {
            return asyncDownload(new URI(url), requestParams, reqListener);
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public static NetworkRequest asyncDownload(String url, NetworkRequestListener reqListener)
    {
        try
        {
            return asyncDownload(new URI(url), reqListener);
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public static NetworkRequest asyncPost(URI uri, HttpRequestParams requestParams, NetworkRequestListener reqListener)
    {
        return m_Implementation.postResourceAsync(uri, requestParams, new ByteArrayOutputStream(), reqListener);
    }
    
    public static NetworkRequest asyncPost(String url, HttpRequestParams requestParams, NetworkRequestListener reqListener)
    {
        try
        {
            return asyncPost(new URI(url), requestParams, reqListener);
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public static NetworkRequest asyncPost(String url, HttpRequestParams requestParams, String contentType, byte[] data, NetworkRequestListener reqListener)
    {
        try
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // A null params object is replaced so that the Content-Type header has somewhere to
            // go. A params object from the caller is changed in place and still holds the header
            // after the call.
            if (requestParams == null)
                requestParams = new HttpRequestParams();
            requestParams.addHeader("Content-Type", contentType);
            return m_Implementation.postRawResourceAsync(new URI(url), requestParams, data, stream, reqListener);
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public static NetworkStatus currentStatus() 
    {
        return m_Implementation.getCurrentStatus();
    }
    
    /**
     * Shared registry for connectivity listeners; nothing in this class notifies them.
     */
    public static final ListenerList<NetworkStatusListener> statusListeners = new ListenerList<NetworkStatusListener>();
}
