/*
 * Builds the list screen that Instance shows: a full-size vertical layout with a title bar on top
 * and a list view below. Instance sets the title on uiTitleBar, attaches the adapter and click
 * listener to uiListView, and pushes uiMain with the title bar as its page.
 */
package biz.talrolor.modules.textcards;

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

public class UITextcardsList implements LanguageChangeListener {

	protected final LinearLayout uiMain;
	protected final TitleBar uiTitleBar;
	protected final ListView uiListView;

	protected UITextcardsList() {
		uiMain= Layouts.createLinearLayout();
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		uiTitleBar= Widgets.createTitleBar();
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The title bar has weight 0 and the list has weight 1, so the list takes all the
		// remaining height.
		uiTitleBar.layoutParams().setWeight(0.0F);
		uiMain.add(uiTitleBar);
		
		uiListView= Widgets.createListView();
		uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiListView.layoutParams().setWeight(1.0F);
		uiMain.add(uiListView);
		
		// The handler is empty, so a language change leaves the title that parseModuleTitle set.
		I18N.addWeakLanguageChangeListener(this);
	}
	
	@Override
	public void onLanguageChanged(Language newLanguage) {
	}
}
