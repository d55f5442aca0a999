package biz.talrolor.android.net;

import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestStatus;

/**
 * A request handed out by AndroidNetwork. Its status is written by the worker thread and read by
 * the caller, so both fields are volatile.
 */
final class AndroidNetworkRequest implements NetworkRequest
{
	private final String m_Url;
	/**
	 * Stays NOT_STARTED until setStatus is called.
	 */
	private volatile NetworkRequestStatus m_Status = NetworkRequestStatus.NOT_STARTED;
	private volatile boolean m_AbortRequested;

	AndroidNetworkRequest(String url)
	{
		m_Url = url;
	}

	void setStatus(NetworkRequestStatus status)
	{
		m_Status = status;
	}

	/**
	 * The abort flag under the name the download loop reads.
	 */
	boolean shouldBeAborted()
	{
		return abortRequested();
	}

	@Override
	public NetworkRequestStatus getStatus()
	{
		return m_Status;
	}

	@Override
	public String getUrl()
	{
		return m_Url;
	}

	@Override
	public void abort()
	{
		// This only raises the flag. The status is left unchanged, and work stops only where the
		// flag is read.
		m_AbortRequested = true;
	}

	@Override
	public boolean abortRequested()
	{
		return m_AbortRequested;
	}
}
