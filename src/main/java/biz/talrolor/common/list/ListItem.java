/*
 * One list row object that owns the view displayed for it.
 */
package biz.talrolor.common.list;

import biz.talrolor.ui.widgets.View;

public abstract interface ListItem
{
	public abstract View getView();
}
