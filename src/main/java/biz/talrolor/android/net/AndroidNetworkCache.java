package biz.talrolor.android.net;

import android.content.Context;

import biz.talrolor.system.Log;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Keeps downloaded bodies with their Last-Modified value in the app's cache folder. Each URI gets
 * a unique id, the SHA-1 of the URI, that names its two files: the body and the Last-Modified.
 */
final class AndroidNetworkCache
{
	/**
	 * The hash and the Last-Modified text are both encoded as UTF-8, so they do not depend on the
	 * device's default charset.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final File m_Folder;

	/**
	 * A cached body and the Last-Modified value that the server sent with it.
	 */
	static final class CacheEntry
	{
		final String lastModified;

		CacheEntry(String lastModified)
		{
			this.lastModified = lastModified;
		}
	}

	AndroidNetworkCache(Context context, String uniqueID)
	{
		m_Folder = new File(context.getCacheDir(), uniqueID);
		// The result is ignored: mkdirs also returns false when the folder already exists.
		m_Folder.mkdirs();
	}

	/**
	 * Returns the id under which the URI is cached, or null when it is not.
	 */
	String getResourceUniqueID(URI uri)
	{
		final String id = newResourceUniqueID(uri);
		// Only the body file decides a hit. An entry whose Last-Modified file is missing still
		// counts as cached.
		return dataFile(id).isFile() ? id : null;
	}

	/**
	 * Returns the id under which a resource not cached yet is to be stored.
	 */
	String newResourceUniqueID(URI uri)
	{
		return Hashing.sha1().hashString(uri.toString(), UTF8).toString();
	}

	/**
	 * Writes the cached body to output; returns null when there is none.
	 */
	CacheEntry getResourceByID(String id, OutputStream output) throws IOException
	{
		final File data = dataFile(id);
		if (!data.isFile())
		{
			return null;
		}
		// The whole body is read into memory before anything is written to output.
		output.write(Files.toByteArray(data));
		final File modified = lastModifiedFile(id);
		// Without a Last-Modified file this is still a hit, with lastModified null.
		return new CacheEntry(modified.isFile() ? new String(Files.toByteArray(modified), UTF8) : null);
	}

	/**
	 * As getResourceByID, by URI; a failure to read counts as a miss.
	 */
	CacheEntry getResourceByURI(URI uri, OutputStream output)
	{
		final String id = getResourceUniqueID(uri);
		try
		{
			return id == null ? null : getResourceByID(id, output);
		}
		catch (IOException ex)
		{
			Log.warn(getClass().getName(), "Unable to read the cached copy of \"" + uri + "\".", ex);
			return null;
		}
	}

	void putResourceByID(String id, byte[] data, String lastModified) throws IOException
	{
		// The body is written first. If it throws, the Last-Modified file is left as it was.
		Files.write(data, dataFile(id));
		final File modified = lastModifiedFile(id);
		if (lastModified == null)
		{
			// Without this, a stale Last-Modified from an earlier body would be returned with the
			// new one.
			modified.delete();
		}
		else
		{
			Files.write(lastModified.getBytes(UTF8), modified);
		}
	}

	private File dataFile(String id)
	{
		return new File(m_Folder, id);
	}

	private File lastModifiedFile(String id)
	{
		// The suffix keeps this file apart from the body file, which is named by the bare id.
		return new File(m_Folder, id + ".modified");
	}
}
