/*
 * Home screen that lists modules in a themed list view under an app-name title bar with an
 * optional exit button. Each row shows a module's title and icon. addModule appends the module to
 * m_Modules and a matching row to ModuleListAdapter in the same order, so a clicked row index
 * picks its module. The click records that module, pushes its page stack onto ScreenStack and
 * calls onActivated.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.common.Application;
import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.Module;
import biz.talrolor.common.screens.ScreenStack;
import biz.talrolor.primitives.OperationResult;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBarButton;
import biz.talrolor.ui.widgets.View;

import java.util.ArrayList;
import java.util.List;

public class ListHomeScreen extends UIListHomeScreen implements HomeScreen
{
	private List<Module> m_Modules;
	private ModuleListAdapter m_ModuleListAdapter;
	private Module m_ActiveModule;


	public ListHomeScreen(ApplicationXML appInfo)
	{
		// (1) Initialize UI design.
		Theme.apply(uiMain, uiTitleBar);
		uiTitleBar.setText(appInfo.appName());

		if(Application.exitButtonListener != null)
		{
			final TitleBarButton exitButton = Theme.createExitButton();
			exitButton.clickListeners().addStrongListener(Application.exitButtonListener);

			uiTitleBar.setLeftView(exitButton);
		}

		// (2) Initialize interaction logic.
		m_Modules = new ArrayList<Module>();
		m_ModuleListAdapter = new ModuleListAdapter();
		uiListView.setAdapter(m_ModuleListAdapter);
		uiListView.clickListeners().addStrongListener(new ClickListener()
		{
			@Override public void onClicked(View widget, Object param)
			{
				// The list view passes the clicked row index as param, and it indexes m_Modules
				// directly because both lists grow together.
				final int index = (Integer) param;

				final Module module = m_Modules.get(index);
				m_ActiveModule = module;
				ScreenStack.push(module.pageStack);
				m_ActiveModule.onActivated();
			}
		});

		uiMain.update();
	}


	@Override
	public void addModule(Module m)
	{
		m_Modules.add(m);
		m_ModuleListAdapter.addModuleElement(m.title(), m.icon());
		uiListView.update();
	}


	@Override
	public Module activeModule()
	{
		// Null while this screen is on top of ScreenStack, otherwise the last clicked module.
		return (ScreenStack.activeScreen() != this) ? m_ActiveModule : null;
	}


	@Override
	public boolean needsTopmostBackButton()
	{
		return true;
	}


	@Override
	public View rootView()
	{
		return uiMain;
	}


	@Override
	public OperationResult back()
	{
		return OperationResult.IMPOSSIBLE;
	}
}
