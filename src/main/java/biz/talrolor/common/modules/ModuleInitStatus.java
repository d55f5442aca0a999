/*
 * Tracks one module's initialisation. PENDING may move to INITIALIZING through beginAsyncInit, and
 * either state may end in SUCCEEDED or FAILED. Any other transition goes to Util.die.
 */
package biz.talrolor.common.modules;

import biz.talrolor.util.Util;

public class ModuleInitStatus
{
	public static final int PENDING = 0;
	public static final int INITIALIZING = 1;
	public static final int FAILED = 2;
	public static final int SUCCEEDED = 3;

	private Throwable m_Exception;
	private int m_Status;



	public ModuleInitStatus()
	{
		m_Status = PENDING;
	}



	public final int status()
	{
		return m_Status;
	}

	public final Throwable exception()
	{
		return m_Exception;
	}

	public final void reportSuccess()
	{
		// Accepting PENDING lets a synchronous init report success without calling beginAsyncInit
		// first. A second report lands in the else branch.
		if (m_Status == PENDING || m_Status == INITIALIZING)
		{
			m_Status = SUCCEEDED;
			onSuccess();
		}
		else
		{
			Util.die("Unexpected call of reportSuccess().");
		}
	}

	public final void reportFailure(Throwable exception)
	{
		if (m_Status == PENDING || m_Status == INITIALIZING)
		{
			m_Status = FAILED;
			// The cause is stored before onFailure runs, so exception() already returns it inside
			// the hook.
			m_Exception = exception;
			onFailure(exception);
		}
		else
		{
			Util.die("Unexpected call of reportFailure().");
		}
	}

	public final void beginAsyncInit()
	{
		if (m_Status == PENDING)
		{
			m_Status = INITIALIZING;
			onBeginAsyncInit();
		}
		else
		{
			Util.die("Unexpected call of beginAsyncInit().");
		}
	}



	protected void onSuccess()
	{
	}

	protected void onFailure(Throwable exception)
	{
	}

	protected void onBeginAsyncInit()
	{
	}

}
