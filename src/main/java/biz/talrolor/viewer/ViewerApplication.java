package biz.talrolor.viewer;

import biz.talrolor.ui.widgets.ClickListener;

/**
*	Application started by the viewer for an entered application ID.
*/
public class ViewerApplication extends CustomApplication
{
	
	public ViewerApplication(String id,ClickListener exitListener)
	{
		super(id,exitListener);
		
	}
	
	/**
	 * Forwards a fatal error to the exit listener, which in Viewer calls reset() and returns to
	 * the ID input screen.
	 */
	protected void onFatalError()
	{
		exitButtonListener.onClicked(null,null);
	}
}
