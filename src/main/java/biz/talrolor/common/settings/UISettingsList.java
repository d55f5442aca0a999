/*
 * Builds the settings list screen: a vertical layout with a title bar above a list view with
 * separators that takes the rest of the height. No adapter is set here; SettingsScreen.init
 * attaches one, registers it for clicks and runs the first update. The object listens weakly for
 * language changes and rewrites the title with the current Settings text.
 */
package biz.talrolor.common.settings;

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

public class UISettingsList implements LanguageChangeListener
{
	// +widgets
	protected final LinearLayout uiMain;
	
	protected final TitleBar     uiTitleBar;
	protected final ListView     uiListView;
	// -widgets

	protected UISettingsList()
	{
		// +widgets init
		uiMain = Layouts.createLinearLayout();
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			uiTitleBar = Widgets.createTitleBar();
			uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			uiTitleBar.layoutParams().setWeight(0f);
			uiTitleBar.setText(Strings.SETTINGS);
			uiMain.add(uiTitleBar);
			uiListView = Widgets.createListView();
			uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// Weight 1 against the title bar's weight 0 gives the list all the spare height.
			uiListView.layoutParams().setWeight(1f);
			uiListView.setSeparatorEnabled(true);
			uiMain.add(uiListView);
		// -widgets init
			
		I18N.addWeakLanguageChangeListener(this);
	}
		
	// @Override LanguageChangeListener
	public void onLanguageChanged(Language language)
	{
		// The title is read again from Strings because the label keeps the text it was given at
		// construction.
		uiTitleBar.setText(Strings.SETTINGS);
	}
}
