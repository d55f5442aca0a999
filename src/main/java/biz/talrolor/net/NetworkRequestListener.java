/*
 * Callback base for network requests. Subclasses override any of the four empty on* hooks. The
 * transfer code calls the report* methods, and each one posts the matching hook to the UI thread
 * through SystemAPI.performInUIThread. onProgress has no report method here, so it runs on
 * whatever thread calls it.
 */
package biz.talrolor.net;

import biz.talrolor.system.SystemAPI;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public abstract class NetworkRequestListener
{
    public void onProgress(NetworkRequest request, long downloadedBytes, long totalBytes) 
    { /* override */ }
    
    public void onCompleted(NetworkRequest request, byte[] result) 
    { /* override */ }
    
    public void onFailed(NetworkRequest request, Throwable exception)
    { /* override */ }
    
    public void onAborted(NetworkRequest request)
    { /* override */ }    
    
    public void reportCompletion(final NetworkRequest request, OutputStream outputStream)
    {
        // The bytes are copied out on the calling thread before the hook is posted. Any stream
        // that is not a ByteArrayOutputStream yields null, so onCompleted must handle a null
        // result.
        final byte[] data = outputStream instanceof ByteArrayOutputStream ? ((ByteArrayOutputStream)outputStream).toByteArray() : null;
        SystemAPI.performInUIThread(new Runnable()
        {
            public void run()
            {
                onCompleted(request, data);
            }
        });
    }
    
    public void reportFailure(final NetworkRequest request, final Throwable exception)
    {
        SystemAPI.performInUIThread(new Runnable()
        {
            public void run()
            {
                onFailed(request, exception);
            }
        });
    }
    
    public void reportAbort(final NetworkRequest request)
    {
        SystemAPI.performInUIThread(new Runnable()
        {
            public void run()
            {
                onAborted(request);
            }
        });
    }
}
