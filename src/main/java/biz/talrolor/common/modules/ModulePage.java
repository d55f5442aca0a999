/*
 * One module screen: its root view and the title bar the stack equips.
 */
package biz.talrolor.common.modules;

import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public abstract interface ModulePage
{
	public abstract View rootView();
	public abstract TitleBar titleBar();
}
