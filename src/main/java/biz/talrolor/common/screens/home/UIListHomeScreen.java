/*
 * Builds the list home screen's widget tree: a vertical layout filling its parent, with the title
 * bar on top and a separator-enabled list view filling the rest. ListHomeScreen sets the title
 * text and the adapter. The instance registers for language changes, and the handler is empty.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIListHomeScreen implements LanguageChangeListener
{
	protected final LinearLayout uiMain;
	protected final TitleBar uiTitleBar;
	protected final ListView uiListView;

	protected UIListHomeScreen()
	{
		uiMain = Layouts.createLinearLayout();
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiMain.setOrientation(Orientation.VERTICAL);

		// Title bar.
		uiTitleBar = Widgets.createTitleBar();
		// ListHomeScreen's constructor replaces this text with the application name.
		uiTitleBar.setText("TITLE");
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMain.add(uiTitleBar);

		uiListView = Widgets.createListView();
		uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiListView.setSeparatorEnabled(true);
		uiMain.add(uiListView);

		I18N.addWeakLanguageChangeListener(this);
	}


	@Override
	public void onLanguageChanged(Language language)
	{
	}
}
