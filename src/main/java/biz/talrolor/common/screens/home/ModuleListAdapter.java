/*
 * Supplies the list view of ListHomeScreen with one prebuilt row per module plus a theme-logo
 * header created once in the constructor. Rows are built in addModuleElement and kept for the
 * adapter's lifetime. getItem therefore ignores the reusable view and returns the stored row's
 * outer layout for the index.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.common.Theme;
import biz.talrolor.common.Util;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.AbstractListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ModuleListAdapter extends AbstractListViewAdapter
{
	private List<UIModuleElement> m_ModuleElements;
	private View m_ListHeader;


	public ModuleListAdapter()
	{
		m_ModuleElements = new ArrayList<UIModuleElement>();
		m_ListHeader = Util.createLayoutWithThemeLogo();
	}


	@Override
	public View getItem(int index, View reusableView, ListView parent)
	{
		return m_ModuleElements.get(index).uiMarginsLayout;
	}


	@Override
	public int numItems()
	{
		return m_ModuleElements.size();
	}


	@Override
	public View getHeaderView()
	{
		return m_ListHeader;
	}


	public void addModuleElement(String title, Image icon)
	{
		final UIModuleElement moduleElement = new UIModuleElement();

		moduleElement.uiTitle.setText(title);
		moduleElement.uiIcon.setImage(icon);
		moduleElement.uiMarginsLayout.setBackgroundImage(Theme.tabBarBackgroundImage());

		m_ModuleElements.add(moduleElement);
	}
}
