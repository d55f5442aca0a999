/*
 * Supplies one row per registered settings page to the settings list view, and turns a click on a
 * row into pushing that page onto the settings screen's stack. Each row is built as a layout
 * holding a bold title label and a small arrow image. The title comes from SettingsPage.title when
 * the page implements that interface, and otherwise from the text of the page's own title bar.
 */
package biz.talrolor.common.settings;

import biz.talrolor.common.Application;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.AbstractListViewAdapter;

public final class SettingsListAdapter extends AbstractListViewAdapter implements ClickListener
{
	private static final int BORDER = 20;
	private static final int MARGIN = 10;
	
	private final SettingsScreen m_Screen;
	private final Image           m_Arrow;

	public SettingsListAdapter(SettingsScreen screen)
	{
		m_Screen = screen;
		m_Arrow  = Resources.getImage("myapps_common_settings_arrow.png");
	}
	
	// @Override AbstractListViewAdapter
	public View getItem(int position, View cachedItem, ListView listView)
	{
		// The cachedItem argument is not reused, so every call builds a new row.
		LinearLayout linearLayout = Layouts.createLinearLayout();
		linearLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		linearLayout.layoutParams().setAlignment(Alignment.CENTER);
		
		Label label = Widgets.createLabel();
		label.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 here and weight 0 on the 10 by 15 arrow let the label take the width the arrow
		// leaves.
		label.layoutParams().setWeight(1.0f);
		label.layoutParams().setAlignment(Alignment.CENTER);
		label.layoutParams().setMargins(BORDER, BORDER, MARGIN, BORDER);
		label.setText(settingsPageTitle(Application.settingsPage(position)));
		label.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.BOLD));
		label.setTextColor(Color.BLACK);
		
		linearLayout.add(label);
		
		ImageView arrow = Widgets.createImageView();
		arrow.layoutParams().setSize(10, 15);
		arrow.layoutParams().setWeight(0f);
		arrow.setImage(m_Arrow);
		arrow.layoutParams().setAlignment(Alignment.CENTER_RIGHT);
		arrow.layoutParams().setMargins(MARGIN, BORDER, BORDER, BORDER);
		
		linearLayout.add(arrow);
		
		return linearLayout;
	}
	
	private String settingsPageTitle(ModulePage page)
	{
		// Pages that are not SettingsPage instances are titled by their title bar text.
		return page instanceof SettingsPage ? ((SettingsPage)page).title() : page.titleBar().text();
	}

	// @Override AbstractListViewAdapter
	public int numItems()
	{
		// The row count comes from the same Application list that getItem and onClicked index, so
		// every row position maps to a page.
		return Application.numSettingsPages();
	}
	
	// @Override ClickListener
	public void onClicked(View sender, Object userData)
	{
		// The cast requires the click's userData to be an Integer row position, and that position
		// indexes the same page list as the row titles.
		m_Screen.push(Application.settingsPage(((Integer)userData).intValue()));
	}
}
