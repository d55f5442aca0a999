package biz.talrolor.common;

import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkCacheMode;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;

/**
 * Utility class for accessing the server's API. It adds the base URL for each request and the application version. Note
 * that it uses {@link NetworkCacheMode#NORMAL_CACHE_OPERATION} as the cache mode by default.
 * 
 */
public final class ServerAPI {

	/**
	 * Makes a complete request URL from the <code>uri</code> part.
	 * 
	 * @param uri
	 *            The request uri that defines what method must be executed.
	 * @return The full request URL.
	 */
	private static String makeRequestURL(String uri) {
		// A leading slash is dropped, since the base URL ends with one.
		return Application.baseURL() + (uri.startsWith("/") ? uri.substring(1) : uri);
	}

	/**
	 * Fetches the method URL with application version as the header parameter and a normal caching mode.
	 * 
	 * @param uri
	 *            The uri of the method that must be called
	 * @param listener
	 *            Listener that receives notification when the request failed or succeeded
	 * @return The network request object
	 */
	public static NetworkRequest asyncGet(String uri, NetworkRequestListener listener) {
		// The version header is set again by each overload it passes through; setting it twice
		// leaves the same value.
		HttpRequestParams params = new HttpRequestParams();
		params.setHeader("X-MyApps-Version", Application.version());
		
		return asyncGet(uri, params, listener);
	}

	/**
	 * Fetches the method URL with application version as the header parameter.
	 * 
	 * @param uri
	 *            The uri of the method that must be called
	 * @param cacheMode
	 *            The caching mode to use with this request
	 * @param listener
	 *            Listener that receives notification when the request failed or succeeded
	 * @return The network request object
	 */
	public static NetworkRequest asyncGet(String uri, NetworkCacheMode cacheMode, NetworkRequestListener listener) {
		HttpRequestParams params = new HttpRequestParams();
		params.setHeader("X-MyApps-Version", Application.version());
		
		return asyncGet(uri, params, cacheMode, listener);
	}
	
	/**
	 * Fetches the method URL with application version as the header parameter and a normal caching mode.
	 * 
	 * @param uri
	 *            The uri of the method that must be called
	 * @param params
	 *            The parameters to add to the request
	 * @param listener
	 *            Listener that receives notification when the request failed or succeeded
	 * @return The network request object
	 */
	public static NetworkRequest asyncGet(String uri, HttpRequestParams params, NetworkRequestListener listener) {
		// This overload changes the caller's params object by adding the version header to it.
		params.setHeader("X-MyApps-Version", Application.version());
		
		return asyncGet(uri, params, NetworkCacheMode.NORMAL_CACHE_OPERATION, listener);
	}
	
	/**
	 * Fetches the method URL with application version as the header parameter.
	 * 
	 * @param uri
	 *            The uri of the method that must be called
	 * @param params
	 *            The parameters to add to the request
	 * @param cacheMode
	 *            The caching mode to use with this request
	 * @param listener
	 *            Listener that receives notification when the request failed or succeeded
	 * @return The network request object
	 */
	public static NetworkRequest asyncGet(String uri, HttpRequestParams params, NetworkCacheMode cacheMode, NetworkRequestListener listener) {
		params.setHeader("X-MyApps-Version", Application.version());
		
		// All GET calls end here, so the header and base URL are always applied.
		return Network.asyncDownload(makeRequestURL(uri), params, cacheMode, listener);
	}
	
	/**
	 * Posts the data to the specified method.
	 * @param uri
	 * 			The uri of the method that must be called
	 * @param params
	 * 			The POST params
	 * @param listener
	 * 			Listener
	 * @return
	 * 			The network request object
	 */
	public static NetworkRequest asyncPost(String uri, HttpRequestParams params, NetworkRequestListener listener) {
		// POST requests take no cache mode and add the same version header as GET.
		params.setHeader("X-MyApps-Version", Application.version());
		
		return Network.asyncPost(makeRequestURL(uri), params, listener);
	}
}
