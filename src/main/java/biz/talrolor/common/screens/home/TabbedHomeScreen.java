/*
 * Home screen that shows each module as a page of a full-size tab bar, with the module's own root
 * view as the page content. It listens to its own tab bar. When a page is activated, the page
 * index selects the module from m_Modules, which is filled in the same order as the pages, and
 * that module becomes active. Back requests go to the active module's page stack. Each tab page
 * follows later title, icon and badge changes of its module through a module listener.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.Module;
import biz.talrolor.common.modules.ModuleChangeListener;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.OperationResult;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.widgets.TabBar;
import biz.talrolor.ui.widgets.TabBarListener;
import biz.talrolor.ui.widgets.TabPage;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;

import java.util.ArrayList;
import java.util.List;

public final class TabbedHomeScreen extends TabBarListener implements HomeScreen
{
	private final List<Module> m_Modules = new ArrayList<Module>();
	private final TabBar m_TabBar = Widgets.createTabBar();
	private Module m_ActiveModule;


	public TabbedHomeScreen(ApplicationXML appInfo)
	{
		m_TabBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		m_TabBar.setBackgroundImage(Theme.tabBarBackgroundImage());
		m_TabBar.listeners().addWeakListener(this);

		final Image moreButtonIconOff = Resources.getImage("myapps_common_more_icon_off.png");
		final Image moreButtonIconOn = Resources.getImage("myapps_common_more_icon_on.png");
		m_TabBar.setIconForMoreButton(moreButtonIconOff, moreButtonIconOn);
	}


	@Override
	public View rootView()
	{
		return m_TabBar;
	}


	@Override
	public void addModule(Module m)
	{
		final TabPage page = Widgets.createTabPage();

		page.setText(m.title());
		page.setIcon(m.icon());
		// A module without a separate selected icon uses its normal icon for both states.
		page.setSelectedIcon(m.selectedIcon() != null ? m.selectedIcon() : m.icon());
		page.setBadgeValue(m.badgeText());

		// IOS6 style uses a fixed text color and an icon background of 0; any other style takes
		// both from the theme's key color.
		if(Theme.tabBarIconStyle() == TabBarIconStyle.IOS6)
		{
			page.setTextColor(Color.WHITE.value);
			page.setIconBackgroundColor(0);
		}
		else
		{
			page.setTextColor(Theme.keyColor().value);
			page.setIconBackgroundColor(Theme.keyColor().value);
		}

		page.add(m.rootView());
		m_Modules.add(m);
		m_TabBar.add(page);

		// Listen for changes from module to update the tab page.
		m.listeners.addStrongListener(new ModuleChangeListener() {
			@Override public void onModuleTitleChanged(Module m, String title) { page.setText(title); }

			@Override public void onModuleIconChanged(Module m, Image icon) { page.setIcon(icon); }

			@Override public void onModuleBadgeChanged(Module m, String text) { page.setBadgeValue(text); }
		});
	}


	@Override
	public Module activeModule()
	{
		// Unlike the other home screens, there is no ScreenStack check: null until the first page
		// is activated, then the last activated module.
		return m_ActiveModule;
	}


	@Override
	public boolean needsTopmostBackButton()
	{
		return false;
	}


	@Override
	public OperationResult back()
	{
		// Without an activated tab there is no page stack to go back in, so the result is
		// IMPOSSIBLE.
		return (m_ActiveModule != null)
				? m_ActiveModule.pageStack.back()
				: OperationResult.IMPOSSIBLE;
	}


	@Override
	public void onPageActivated(int page)
	{
		Log.info(getClass().getName(), "Page activated: " + page);

		m_ActiveModule = m_Modules.get(page);
		m_ActiveModule.onActivated();
	}
}
