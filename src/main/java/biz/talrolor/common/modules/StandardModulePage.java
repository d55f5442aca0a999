/*
 * Simple ModulePage holding a view and a title bar, styled once at construction through
 * Theme.apply.
 */
package biz.talrolor.common.modules;

import biz.talrolor.common.Theme;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public class StandardModulePage
implements ModulePage
{
	private final View m_View;
	private final TitleBar m_TitleBar;



	public StandardModulePage(Layout layout, TitleBar titleBar)
	{
		m_View = layout;
		m_TitleBar = titleBar;

		Theme.apply(layout, titleBar);
	}

	/**
	 * Here the shown view and the styled background may differ, whereas the first constructor uses
	 * one layout for both.
	 */
	public StandardModulePage(View view, Layout background, TitleBar titleBar)
	{
		m_View = view;
		m_TitleBar = titleBar;

		Theme.apply(background, titleBar);
	}



	public final View rootView()
	{
		return m_View;
	}

	public final TitleBar titleBar()
	{
		return m_TitleBar;
	}

}
