/*
 * Contract for a page: its root view and its own back handling.
 */
package biz.talrolor.common.screens;

import biz.talrolor.primitives.OperationResult;
import biz.talrolor.ui.widgets.View;

public interface Screen
{
	public OperationResult back();
	public View rootView();
}
