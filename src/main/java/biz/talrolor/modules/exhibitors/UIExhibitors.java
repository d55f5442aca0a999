/*
 * Lays out the exhibitors list page: a title bar over a data layout that holds a ListView with
 * grey separators. Instance connects the list to the data model and to the click handling. The
 * title is set from Strings.TITLE at construction and again on every language change.
 */
package biz.talrolor.modules.exhibitors;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIExhibitors implements LanguageChangeListener {

	protected final LinearLayout uiMain;

	protected final TitleBar uiTitleBar;

	protected final LinearLayout uiDataLayout;

	protected final ListView uiListView;

	protected UIExhibitors() {
		uiMain = Layouts.createLinearLayout();
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		uiTitleBar = Widgets.createTitleBar();
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 0 keeps the title bar at its wrapped height, while the data layout's weight of 1
		// takes the rest of the screen.
		uiTitleBar.layoutParams().setWeight(0);
		uiTitleBar.setText(Strings.TITLE);

		uiMain.add(uiTitleBar);

		uiDataLayout = Layouts.createLinearLayout();
		uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiDataLayout.layoutParams().setWeight(1);

		uiListView = Widgets.createListView();
		uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The list also takes weight 1 inside the data layout, so it fills it completely.
		uiListView.layoutParams().setWeight(1);
		uiListView.setSeparatorEnabled(true);
		uiListView.setSeparatorColor(new Color(0xcc, 0xcc, 0xcc));

		uiDataLayout.add(uiListView);

		uiMain.add(uiDataLayout);

		I18N.addWeakLanguageChangeListener(this);
	}

	@Override
	public void onLanguageChanged(Language language) {
		// Sets Strings.TITLE every time, replacing any title that was set on the bar since
		// construction, including the one parseModuleTitle sets in Instance.init.
		uiTitleBar.setText(Strings.TITLE);
	}

}
