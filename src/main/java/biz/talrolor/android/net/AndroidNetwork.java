package biz.talrolor.android.net;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkCacheMode;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.net.NetworkRequestStatus;
import biz.talrolor.net.NetworkStatus;
import biz.talrolor.net.NetworkStatusListener;
import biz.talrolor.system.Log;
import biz.talrolor.system.NoNetworkException;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.task.AsyncRunnable;
import biz.talrolor.task.ThreadPool;
import biz.talrolor.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Network implementation for the Android platform.
 */
public final class AndroidNetwork extends Network implements Network.Implementation
{
	private final Context m_Context;
	private final AndroidNetworkCache m_Cache;
	
	/**
	 * Static so one flag stops work across every instance and every worker thread; once set it is
	 * never cleared here.
	 */
	private static final AtomicBoolean m_AppTerminateFlag = new AtomicBoolean(false); 
	
	/**
	 * Fixed boundary used for every multipart POST body.
	 */
	public static final String MULTIPART_BOUNDARY = "Es45mGxwuPERiDNxsd";
	public static final String HTTP_GET = "GET";
	public static final String HTTP_POST = "POST";
	
	/**
	 * Both the read buffer and the BufferedInputStream size, in bytes.
	 */
	private static final int DOWNLOAD_CHUNK_SIZE = 16384;
	
	/**
	 * Creates the Network implementation for the Android platform. 
	 * @param context
	 * @param uniqueID
	 */
	public AndroidNetwork(Context context, String uniqueID)
	{
		super();
		m_Implementation = this;
		m_Context = context;
		m_Cache = new AndroidNetworkCache(context, uniqueID);
		// Every connectivity change broadcast triggers a status recalculation for the listeners.
		// The receiver is never unregistered here.
		m_Context.registerReceiver(
				new BroadcastReceiver()
				{
				    @Override
				    public void onReceive(Context context, Intent intent)
				    {
				    	callNetworkStatusListeners();
				    }
				},
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
		
	/**
	 * When app terminator is encountered, the worker threads will suspend
	 * their work, to enable terminator to safely quit the program.
	 */
	public static void setAppTerminateFlag()
	{
		m_AppTerminateFlag.set(true);
	}
	
	/**
	 * Determines from the URI whether it is local or remote.
	 * @param uri given URI.
	 * @return true for remote URI's, false otherwise.
	 */
	@Override
	public boolean isRemoteURI(URI uri)
	{
		final String scheme = uri.getScheme();
		// Only these four schemes count as remote; a null scheme, e.g. a relative URI, is treated
		// as local.
		return scheme != null && (scheme.equals("http") || scheme.equals("https") || scheme.equals("ftp") || scheme.equals("ssh"));
	}
	
	/**
	 * Check if URI is a HTTP(S).
	 * @param uri
	 * @return true if URI is a HTTP(S), false otherwise.
	 */
	@Override
	public boolean isHttpURI(URI uri)
	{
		final String scheme = uri.getScheme();
		return scheme != null && (scheme.equals("http") || scheme.equals("https"));
	}
	
	/**
	 * Downloads content of the given HTTP(S) resource from the network without using the cache.
	 * Content of the resource is written to the given OutputStream, which is closed afterwards.
	 * @param request is the NetworkRequest to use.
	 * @param method Supported methods are only HTTP_GET and HTTP_POST.
	 * @param uri is the URI of the resource.
	 * @param params are HTTP request parameters.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 * @param listener is the event listener.
	 * @return the HTTP response, or null if the application is terminating or the request failed.
	 */
	private HttpResponse downloadNoCache(AndroidNetworkRequest request, String method, URI uri, HttpRequestParams params, 
			OutputStream output, NetworkRequestListener listener) throws IOException
	{
		HttpResponse response = null;
		
		// When terminating, null is returned without closing output, so callers see a failure.
		if (!m_AppTerminateFlag.get())
		{
			if (isHttpURI(uri))
			{
				try
				{
					response = performHttpRequest(request, method, uri, params, output, listener);
				}
				finally
				{
					// Output is closed even if the request throws, so callers must not write to it
					// afterwards.
					output.close();
				}
			}
			else
				throw new RuntimeException("Unsupported protocol '" + uri.getScheme() + "'.");
		}
		
		return response;
	}
	
	/**
	 * Downloads the given URL and writes to given OutputStream. Use cache. 
	 * @param request is the NetworkRequest to use.
	 * @param method Supported methods are only HTTP_GET and HTTP_POST.
	 * @param uri is the URI of the resource.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 * @param listener is the event listener. 
	 */
	private boolean downloadForceCached(AndroidNetworkRequest request, String method, URI uri, HttpRequestParams params, 
			OutputStream output, NetworkRequestListener listener) throws IOException
	{		
		boolean ok = false;
		// Null when the URI has never been cached; the store step then gives it a new id.
		String uniqueID = m_Cache.getResourceUniqueID(uri);
		
		// If we have a cached version
		if (uniqueID != null && m_Cache.getResourceByID(uniqueID, output) != null)
		{
			ok = true;
		}		
		else
		{
			// Download from the network and cache
			ok = downloadAndStoreToCache(uniqueID, request, method, uri, params, output, listener);
		}
		
		return ok;
	}

	/**
	 * Writes the cached resource to the given OutputStream if it is still up to date on the server,
	 * otherwise downloads it from the network and caches it.
	 * @param request is the NetworkRequest to use.
	 * @param method Supported methods are only HTTP_GET and HTTP_POST.
	 * @param uri is the URI of the resource.
	 * @param params are HTTP request parameters.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 * @param listener is the event listener.
	 * @return true if the content was obtained successfully, false otherwise.
	 */
	private boolean downloadNormalCache(AndroidNetworkRequest request, String method, URI uri, HttpRequestParams params,
			OutputStream output, NetworkRequestListener listener) throws IOException
	{
		boolean ok = false;
		String uniqueID = m_Cache.getResourceUniqueID(uri);
		
		// The cached bytes are buffered first so nothing reaches output unless the server confirms
		// they are still current.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		if (uniqueID != null)
		{
			AndroidNetworkCache.CacheEntry entry = m_Cache.getResourceByID(uniqueID, baos);
			
			// Freshness costs one extra HEAD request per cache hit; a missing Last-Modified always
			// counts as stale.
			if (entry != null && isUpToDate(uri, entry.lastModified))
			{
				output.write(baos.toByteArray());
				// Closed here to match downloadNoCache, which closes output on the network path.
				output.close();
				ok = true;
			}
		}
		
		// If unable to get from cache
		if (!ok)
		{
			ok = downloadAndStoreToCache(uniqueID, request, method, uri, params, output, listener);
		}
		
		return ok;
	}
	
	private boolean downloadAndStoreToCache(String uniqueID, AndroidNetworkRequest request, String method, URI uri, 
			HttpRequestParams params, OutputStream output, NetworkRequestListener listener) throws IOException
	{
		boolean ok;
		
		HttpResponse response = downloadNoCache(request, method, uri, params, output, listener);
		if (response == null)
		{
			ok = false;
		}
		else
		{
			ok = true;
			
			// Store to cache
			if (output instanceof ByteArrayOutputStream)
			{
				ByteArrayOutputStream baos = (ByteArrayOutputStream)output;
				byte[] data = baos.toByteArray();
				
				String lastModified = null;
				Header lastModifiedHeader = response.getFirstHeader("Last-Modified");
				if (lastModifiedHeader != null)
				{
					lastModified = lastModifiedHeader.getValue();
				}
					
				// Stores the bytes with the server's Last-Modified, which isUpToDate later
				// compares.
				m_Cache.putResourceByID(uniqueID != null ? uniqueID : m_Cache.newResourceUniqueID(uri), data, lastModified);
			}
		}			
		
		return ok;
	}
	
	/**
	 * Downloads local file and writes the data to output stream.
	 * @param request
	 * @param uri
	 * @param output
	 * @return
	 * @throws IOException
	 */
	private boolean downloadLocal(AndroidNetworkRequest request, URI uri, OutputStream output, NetworkRequestListener listener) throws IOException
	{
		final ContentResolver resolver = m_Context.getContentResolver();
		// Local URIs go through the ContentResolver, so content and file schemes are both read the
		// same way.
		final InputStream input = resolver.openInputStream(Uri.parse(uri.toString()));
		try
		{
			return transferData(request, input, output, listener);
		}
		finally
		{
			input.close();
		}
	}
	
	/**
	 * Downloads remote file and writes the data to output stream.
	 * @param request
	 * @param method
	 * @param uri
	 * @param params
	 * @param cacheMode
	 * @param output
	 * @return
	 * @throws IOException
	 */
	private boolean downloadRemote(AndroidNetworkRequest request, String method,  
			URI uri, HttpRequestParams params, NetworkCacheMode cacheMode, OutputStream output,
			NetworkRequestListener listener) throws IOException
	{
		boolean success = false;
		
		switch (cacheMode)
		{
		case NORMAL_CACHE_OPERATION:
			success = downloadNormalCache(request, method, uri, params, output, listener);
			break;
			
		case FORCE_DOWNLOAD:
			success = downloadNoCache(request, method, uri, params, output, listener) != null;
			break;
			
		case FORCE_CACHED_RESOURCE:
			success = downloadForceCached(request, method, uri, params, output, listener);
			break;
		}
		
		return success;
	}
	
	/**
	 * Downloads from request from remote or local storage.
	 * @param request
	 * @param method
	 * @param uri
	 * @param params
	 * @param cacheMode
	 * @param output
	 * @param listener
	 */
	private boolean download(
			AndroidNetworkRequest request, 
			String method, 
			URI uri, 
			HttpRequestParams params, 
			NetworkCacheMode cacheMode,
			OutputStream output, 
			NetworkRequestListener listener)
	{
		Throwable error = null;
		boolean success = false;
		
		try
		{
			Log.info(getClass().getName(), "Loading resource \"" + uri + "\".");
			
			// Termination is checked before connectivity so shutdown reports the more precise
			// error.
			if (m_AppTerminateFlag.get())
				throw new IllegalStateException("Application is being destroyed.");
			else if (currentStatus() == NetworkStatus.NO_NETWORK)
				throw new NoNetworkException();
			
			if (isRemoteURI(uri))
			{
				success = downloadRemote(request, method, uri, params, cacheMode, output, listener);
			}
			else // Local file
			{
				success = downloadLocal(request, uri, output, listener);
			}		
		}
		catch (Throwable ex)
		{
			// Record that it has failed
			Log.error(getClass().getName(), "Network request for URI \"" + uri + "\" has failed.", ex);
			error = ex;
		}
		
		// Provide the completion handler with information and data
		if (request != null)
		{			
			// Status is set before the listener runs, so the callback sees the final state.
			request.setStatus(success ? NetworkRequestStatus.COMPLETED : NetworkRequestStatus.FAILED);
			
			if (listener != null)
			{
				if (success)
					listener.reportCompletion(request, output);
				else
					listener.reportFailure(request, error);
			}
		}
		
		return success;
	}
	
	/**
	 * Transfers data from given InputStream to given OutputStream.
	 * @param request is the http request to abort, if necessary.
	 * @param input is the InputStream.
	 * @param output is the OutputStream.
	 * @return true if successfully transferred all data and no error occured, false otherwise.
	 * @throws IOException
	 */
	public static boolean transferData(AndroidNetworkRequest request, InputStream input, OutputStream output, NetworkRequestListener listener) throws IOException
	{
		boolean ok = false;
		
		BufferedInputStream bis = new BufferedInputStream(input, DOWNLOAD_CHUNK_SIZE);
		
		try
		{			
			byte[] buffer = new byte[DOWNLOAD_CHUNK_SIZE];
			
			while (true)
			{
				// When app terminator or user is trying to destroy application, 
				// this worker pool will suspend its work allowing app to quit smoothly
				if (m_AppTerminateFlag.get() || (request != null && request.shouldBeAborted()))
				{
					if (request != null)
					{
						request.setStatus(NetworkRequestStatus.ABORTED);
						// Assumes a non-null listener whenever a request is given.
						listener.reportAbort(request);
					}
					
					break;
				}
				
				// Read the buffer
				int count = bis.read(buffer);
				// Only reaching end of stream sets ok; any abort returns false.
				if (count == -1)
				{
					ok = true;
					break;
				}
				
				// Checked again after the read so a chunk arriving after an abort is dropped; this
				// path does not notify the listener.
				if (m_AppTerminateFlag.get() || (request != null && request.shouldBeAborted()))
				{
					if (request != null)
					{
						request.setStatus(NetworkRequestStatus.ABORTED);
					}	
					
					break;
				}
				else
					output.write(buffer, 0, count);
			}
		}
		finally
		{
			bis.close();
		}
		
		return ok;		
	}
	
	/**
	 * Checks, whether the last-modified timestamp matches the server's one.
	 * @param uri
	 * @param lastModified
	 * @return true if matches, false otherwise.
	 * @throws IOException
	 */
	private boolean isUpToDate(URI uri, String lastModified) throws IOException
	{
		boolean upToDate = false;
		
		HttpUriRequest headRequest = new HttpHead(uri);
		setRequestUserAgent(m_Context, headRequest);
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext httpContext = new BasicHttpContext();
		HttpResponse response = httpClient.execute(headRequest, httpContext);
		int statusCode = response.getStatusLine().getStatusCode();
		
		if (statusCode == HttpStatus.SC_OK)
		{
			Header header = response.getFirstHeader("Last-Modified");
			// Exact string match on the header; any difference in format counts as stale.
			if (lastModified != null && header != null && lastModified.equals(header.getValue()))
			{
				upToDate = true;
			}
		}
		
		return upToDate;
	 }
	
	/**
	 * Performs standard HTTP request.
	 * @param request
	 * @param method
	 * @param uri
	 * @param params
	 * @param output
	 * @return
	 * @throws IOException
	 */
	private HttpResponse performHttpRequest(AndroidNetworkRequest request, String method, URI uri, HttpRequestParams params, 
			OutputStream output, NetworkRequestListener listener) throws IOException
	{
		HttpUriRequest httpRequest = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext httpContext = new BasicHttpContext();
		
		// Only GET and POST are supported; any other method throws.
		if (method.equals(HTTP_GET))
		{
			httpRequest = new HttpGet(uri);
		}
		else if (method.equals(HTTP_POST))
		{
			httpRequest = new HttpPost(uri);
			
			HttpEntity entity = createHttpEntityFromParams(params);
			// A POST with no params is sent without a body.
			if (entity != null)
			{
				((HttpPost)httpRequest).setEntity(entity);
			}
		}
		else
		{
			throw new RuntimeException("Unsupported HTTP method '" + method + "'.");
		}
		
		setHttpRequestHeadersFromParams(httpRequest, params);
		
		HttpResponse response = executeHttpRequest(httpClient, request, httpRequest, httpContext, output, listener);
				
		return response;
	}
	
	/**
	 * Executes request and copies data to buffer.
	 * @param httpClient HttpClient to use
	 * @param httpRequest HttpRequest to use
	 * @param httpContext HttpContext
	 * @param output data will be written to this OutputStream
	 * @return the HTTP response, or null if the server answered with an unexpected status code.
	 * @throws IOException
	 */
	private HttpResponse executeHttpRequest(HttpClient httpClient, AndroidNetworkRequest request, HttpUriRequest httpRequest, HttpContext httpContext, 
			OutputStream output, NetworkRequestListener listener) throws IOException
	{	
		setRequestUserAgent(m_Context, httpRequest);
		
		// Execute the HTTP request
		HttpResponse response = httpClient.execute(httpRequest, httpContext);
		
		int statusCode = response.getStatusLine().getStatusCode();
		// 204 is a success with nothing written to output.
		if (statusCode == HttpStatus.SC_NO_CONTENT)
		{
			// Ok
		}
		else if (statusCode == HttpStatus.SC_OK)
		{
			// Get the response entity	
			HttpEntity entity = response.getEntity();
			
			// An incomplete transfer, e.g. an aborted body, becomes a null return, which callers
			// treat as failure.
			if (!transferData(request, entity.getContent(), output, listener))
				response = null;
		}
		else
		{	
			if (request != null)
				request.setStatus(NetworkRequestStatus.FAILED);
			
			// Any status other than 200 or 204, including redirects left unfollowed, becomes a
			// null return, which callers treat as failure.
			response = null;
		}
		
		return response;
	}
	
	public static void setHttpRequestHeadersFromParams(HttpUriRequest request, HttpRequestParams params)
	{
		if (params != null)
		{
			for (HttpRequestParams.Header header : params.allHeaders())
			{
				request.setHeader(header.name, header.value);
			}
		}
	}
	
	/**
	 * Sets User-Agent in client's request.
	 * @param context application context
	 * @param httpRequest request to set User-Agent header for
	 */
	public static void setRequestUserAgent(Context context, HttpUriRequest httpRequest)
	{
		// Add User-Agent string
		try
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Example: a package with version name 1.2 on Android 4.4 yields a User-Agent like
			// "pkg/1.2 (Android; 4.4; ID/x)".
			String uaString = String.format("%s/%s (Android; %s; ID/%s)", 
					pInfo.packageName, pInfo.versionName, Build.VERSION.RELEASE, SystemAPI.uniqueDeviceID());
			httpRequest.setHeader("User-Agent", uaString);
		}
		catch (PackageManager.NameNotFoundException ex)
		{
			// Should never occur
			Log.error(AndroidNetwork.class.getName(), "Unable to get package info.", ex);
		}
	}
	
	/**
	 * Downloads a resource that is located at the specified URI using the GET method.
	 * @param uri is the URI of the resource.
	 * @param params are HTTP request parameters, appended to the URI query.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 * @param cacheMode is the mode to use when deciding whether to download or to use cache.
	 * @param listener is the event listener.
	 */
	@Override
	public NetworkRequest getResourceAsync(
			final URI uri, 
			final HttpRequestParams params,			
			final OutputStream output,
			final NetworkCacheMode cacheMode,
			final NetworkRequestListener listener)
	{
		// The params are already in the URI query, and the request, cache and download all use
		// this full URI.
		final URI fullURI = applyUriParams(uri, params);
		
		final AndroidNetworkRequest request = new AndroidNetworkRequest(fullURI.toString());
		
		// Make sure to retrieve from cache if needed
		if (cacheMode == NetworkCacheMode.FORCE_CACHED_RESOURCE && isRemoteURI(fullURI))
		{
			AndroidNetworkCache.CacheEntry entry = m_Cache.getResourceByURI(fullURI, output);

			if (entry != null)
			{
				request.setStatus(NetworkRequestStatus.COMPLETED);
				listener.reportCompletion(request, output);
				return request;
			}
		}
				
		// Add the job to the processing pool
		ThreadPool.enqueue(
		new AsyncRunnable<Void, NetworkRequest>()
		{
			// Downloads the resource
			@Override
			public Void run()
			{
				download(request, HTTP_GET, fullURI, params, cacheMode, output, listener);
				return null;
			}
		});
		
		return request;
	}
	
	/**
	 * Downloads a resource that is located at the specified URI. Uses POST method.
	 * Every time when this method is called, the result of the HTTP request is performed, so cached
	 * data will not be used.
	 * @param uri is the URI of the resource.
	 * @param params are HTTP request data.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 * @param listener is the event listener.
	 */
	@Override
	public NetworkRequest postResourceAsync(
			final URI uri, 
			final HttpRequestParams params,			
			final OutputStream output,
			final NetworkRequestListener listener)
	{
		final AndroidNetworkRequest request = new AndroidNetworkRequest(uri.toString());
		
		// Add the job to the processing pool
		ThreadPool.enqueue(
		new AsyncRunnable<Void, NetworkRequest>()
		{
			// Downloads the resource
			@Override
			public Void run()
			{
				// POST always bypasses the cache; params go into a multipart body, not the query.
				download(request, HTTP_POST, uri, params, NetworkCacheMode.FORCE_DOWNLOAD, output, listener);
				return null;
			}
		});
		
		return request;
	}
	
	/**
	 * Downloads a resource that is located at the specified URI. Uses POST method. 
	 * Content is put into HTTP request's entity.
	 * Every time when this method is called, the result of the HTTP request is performed, so cached
	 * data will not be used.
	 * @param uri is the URI of the resource.
	 * @param params are HTTP request parameters.
	 * @param content is the content to put into the request's entity.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 * @param listener is the event listener.
	 */
	@Override
	public NetworkRequest postRawResourceAsync(
			final URI uri, 
			final HttpRequestParams params, 
			final byte[] content,
			final OutputStream output,
			final NetworkRequestListener listener)
	{
		// Params go into both the query and the headers, since content takes the body.
		final URI fullURI = applyUriParams(uri, params);
		
		final AndroidNetworkRequest request = new AndroidNetworkRequest(fullURI.toString());
				
		// Add the job to the processing pool
		ThreadPool.enqueue(
		new AsyncRunnable<Void, NetworkRequest>()
		{
			// Downloads the resource
			@Override
			public Void run()
			{
				postRawResource(request, fullURI, params, content, output, listener);
				return null;
			}
		});
		
		return request;
	}
		
	/**
	 * Posts raw data to the server.
	 * @param request is the provided NetworkRequest.
	 * @param uri is the URI of the resource.
	 * @param params are HTTP request parameters.
	 * @param content is the content to put into the request's entity.
	 * @param output is the OutputStream, where the downloaded content will be copied to.
	 */
	private void postRawResource(AndroidNetworkRequest request, URI uri, HttpRequestParams params, byte[] content,
			OutputStream output, NetworkRequestListener listener) 
	{
		try
		{
			Log.info(getClass().getName(), "Posting request \"" + uri + "\".");
			
			if (m_AppTerminateFlag.get())
				throw new IllegalStateException("Application is being destroyed.");
			else if (currentStatus() == NetworkStatus.NO_NETWORK)
				throw new NoNetworkException();
			
			if (isHttpURI(uri))
			{
				HttpClient httpClient = new DefaultHttpClient();
				HttpContext httpContext = new BasicHttpContext();
				
				HttpUriRequest httpRequest = new HttpPost(uri);
				
				setHttpRequestHeadersFromParams(httpRequest, params);
								
				((HttpEntityEnclosingRequest)httpRequest).setEntity(new ByteArrayEntity(content));
				
				HttpResponse response = executeHttpRequest(httpClient, request, httpRequest, httpContext, output, listener);
				// A null response, a non-success status or incomplete transfer, is reported as a
				// failure to the listener.
				if (response != null && request != null)
				{
					request.setStatus(NetworkRequestStatus.COMPLETED);
					listener.reportCompletion(request, output);
				}
				else if (response == null)
					throw new IOException("Network request for URI \"" + uri + "\" did not complete.");
			}
			else
				throw new RuntimeException("Unsupported protocol '" + uri.getScheme() + "'.");
		}
		catch (Throwable ex)
		{
			// Record that it has failed
			Log.error(getClass().getName(), "Network request for URI \"" + uri + "\" has failed.", ex);
			if (request != null)
			{
				request.setStatus(NetworkRequestStatus.FAILED);
				listener.reportFailure(request, ex);
			}
		}		
	}
		
	/**
	 * Appends parameters to a URI using GET method query.
	 * @param uri
	 * @param params
	 * @return
	 */
	public static URI applyUriParams(URI uri, HttpRequestParams params)
	{
		URI newUri = uri;
		
		if (params != null && !params.isEmpty())
		{
			boolean separateParams = false;
			
			try
			{								
				// An empty query counts as absent, so a new '?' is started.
				boolean hasQuery = uri.getQuery() != null && uri.getQuery().length() > 0;
				if (hasQuery)
				{
					separateParams = true;
				}
				
				StringBuilder sb = new StringBuilder();
				for (String key : params.allParams())
				{
					// Adds '&' before each pair except the first of a new query; e.g. "a?x=1" plus
					// y=2 gives "a?x=1&y=2".
					if (separateParams)
					{
						sb.append('&');
					}						
					
					// Keys and values are UTF-8 form encoded, so spaces become '+'.
					sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(params.getParam(key), "UTF-8"));
					
					separateParams = true;
				}
				
				// An existing query is continued, otherwise a new one is started
				newUri = new URI(String.format(hasQuery ? "%s%s" : "%s?%s", uri.toString(), sb.toString()));
			}
			catch (UnsupportedEncodingException ex)
			{
				// Should never happen since UTF-8 is supported
				throw new RuntimeException(ex);
			}
			catch (URISyntaxException ex)
			{
				throw new RuntimeException(ex);
			}
		}
		
		return newUri;
	}
	
	/**
	 * Takes http request parameters and puts them into the MultipartEntity's parts to be
	 * sent out in the HTTP request.
	 * @param params
	 * @return MultipartEntity or null if no params present.
	 */
	public static HttpEntity createHttpEntityFromParams(HttpRequestParams params) throws UnsupportedEncodingException
	{
		HttpEntity entity = null;
		
		// Null or empty params give a null entity, so no body is sent.
		if (params != null && !params.isEmpty())
		{
			// Set the parameters
			entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, MULTIPART_BOUNDARY, Util.UTF8_CHARSET);
			
			// Add parameters
			for (String key : params.allParams())
			{				
				((MultipartEntity)entity).addPart(new FormBodyPart(key, new StringBody(params.getParam(key), Util.UTF8_CHARSET)));
			}
			
			// Add files (if any)
			if (params.hasFiles())
			{
				for (String fileName : params.allFiles())
				{
					HttpRequestParams.FileInfo fi = params.getFile(fileName);
					((MultipartEntity)entity).addPart(fileName, new InputStreamBody(fi.stream, fi.mimeType, fileName));	
				}
			}
		}
		
		return entity;
	}
	
	/**
	 * Computes the current network status by taking into account the Android API 
	 * call responses.
	 * @return current network status.
	 */
	@Override
	public NetworkStatus getCurrentStatus()
	{
		ConnectivityManager cm = (ConnectivityManager)m_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		NetworkStatus status = null;
		
		// A network still connecting already counts as available.
		if (ni == null || !ni.isConnectedOrConnecting())
		{
			status = NetworkStatus.NO_NETWORK;
		}
		else
		{				
			int type = ni.getType();
			// WiMAX is grouped with Wi-Fi; every other connected type counts as mobile.
			status = (type == ConnectivityManager.TYPE_WIFI || 
					  type == ConnectivityManager.TYPE_WIMAX) ?
					  NetworkStatus.WIFI :
					  NetworkStatus.MOBILE;
		}
		
		return status;
	}
	
	/**
	 * Calls the listeners of a network status changed event.
	 */
	private static void callNetworkStatusListeners()
	{
		NetworkStatus status = currentStatus();
		try
		{
			// One throwing listener stops the rest from being notified.
			for (NetworkStatusListener listener : statusListeners)
				listener.onNetworkStatusChanged(status);
		}
		catch (Throwable ex)
		{
			Log.error(AndroidNetwork.class.getName(), "Exception while calling NetworkStatusListener", ex);
		}
	}
}
