/*
 * Holds one shared settings page stack whose bottom page is the settings list. init rebuilds that
 * list, attaches an adapter as both data source and click listener, and resets the stack to the
 * list. destroy drops the shared instance, and pageStack builds it on first use.
 */
package biz.talrolor.common.settings;

import biz.talrolor.common.modules.ModulePageStack;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.primitives.Color;

public final class SettingsScreen extends ModulePageStack
{
	private static SettingsScreen m_Instance = null;

	private SettingsScreen()
	{
	}
	
	public static SettingsScreen init()
	{
		if ( m_Instance == null ) {
			m_Instance = new SettingsScreen();
		}
		
		UISettingsList uiSettingsList = new UISettingsList();

		SettingsListAdapter settingsListAdapter = new SettingsListAdapter(m_Instance);
		
		uiSettingsList.uiListView.setAdapter(settingsListAdapter);
		uiSettingsList.uiListView.clickListeners().addStrongListener(settingsListAdapter);
		uiSettingsList.uiListView.update();
		
		// Clearing before the push means repeated init calls leave only the fresh list page on the
		// stack, not a pile of copies.
		m_Instance.clear();
		m_Instance.push(new StandardModulePage(uiSettingsList.uiMain, uiSettingsList.uiTitleBar));
		uiSettingsList.uiMain.setBackgroundColor(Color.WHITE);
		return m_Instance;
	}
	
	public static void destroy()
	{
		m_Instance = null;
	}
	
	public static ModulePageStack pageStack()
	{
		if ( m_Instance == null ) {
			m_Instance = init();
		}
		return m_Instance;
	}

	// @Override ModulePageStack
	protected boolean needsBackButton()
	{
		return true;
	}
	
	// @Override ModulePageStack
	protected boolean needsSettingsButton()
	{
		return false;
	}
}
