/*
 * Builds the widget tree for the time-selection screen and keeps every widget in a protected field
 * for subclasses. It is a vertical white page: a title bar, then a 40-pixel grey band with
 * step-number and step-name labels, then a selection area. The selection area has a row of month
 * and day selectors above a list of times that takes all remaining height. Each selector is a
 * black 142x40 layout holding a 110-pixel text button and a 32-pixel arrow button, both with image
 * backgrounds. Subclasses supply texts, the list adapter and click handling; the language callback
 * here does nothing.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

/**
 * Visual view elements for the time selection. You can change visual properties of the screen here.
 * 
 */
public class UITimeSelectionPage implements LanguageChangeListener {

	/**
	 * Initialised at its declaration, so it exists before the constructor body sets its
	 * orientation and size.
	 */
	protected final LinearLayout uiMain = Layouts.createLinearLayout();

	protected final TitleBar uiTitleBar;

	protected final LinearLayout uiLabelLayout;

	protected final Label uiStep;

	protected final Label uiStepName;

	protected final LinearLayout uiSelectionLayout;

	protected final LinearLayout uiMarginsLayout;

	protected final LinearLayout uiButtonsLayout;

	protected final LinearLayout uiMonthSelectorLayout;

	protected final Button uiMonthSelector;

	protected final Button uiMonthSelectorArrow;

	protected final LinearLayout uiDaySelectorLayout;

	protected final Button uiDaySelector;

	protected final Button uiDaySelectorArrow;

	protected final ListView uiTimeList;

	protected UITimeSelectionPage() {
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiMain.setBackgroundColor(Color.WHITE);

		uiTitleBar = Widgets.createTitleBar();
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 0 keeps the title bar at its content height, so only the selection area below
		// grows with the screen.
		uiTitleBar.layoutParams().setWeight(0);
		uiMain.add(uiTitleBar);

		uiLabelLayout = Layouts.createLinearLayout();
		// Fixed 40-pixel height gives the step band a constant size whatever the label text is.
		uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
		uiLabelLayout.setBackgroundColor(new Color(242, 242, 242));
		uiLabelLayout.setAlignment(Alignment.CENTER);

		uiStep = Widgets.createLabel();
		uiStep.setTextColor(Color.DARK_GRAY);
		// The 2-pixel margins on the step label and on the step name add up to a 4-pixel gap
		// between the two labels.
		uiStep.layoutParams().setMargins(new Margins(0, 0, 2, 0));
		uiStep.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
		uiLabelLayout.add(uiStep);

		uiStepName = Widgets.createLabel();
		uiStepName.setTextColor(Color.BLACK);
		uiStepName.layoutParams().setMargins(new Margins(2, 0, 0, 0));
		uiStepName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
		uiLabelLayout.add(uiStepName);

		uiMain.add(uiLabelLayout);

		uiSelectionLayout = Layouts.createLinearLayout();
		uiSelectionLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiSelectionLayout.setOrientation(Orientation.VERTICAL);
		// Weight 1 makes the selection area take all vertical space left after the title bar and
		// the 40-pixel band.
		uiSelectionLayout.layoutParams().setWeight(1);

		uiMarginsLayout = Layouts.createLinearLayout();
		uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMarginsLayout.setBackgroundColor(Color.WHITE);
		uiMarginsLayout.layoutParams().setMargins(new Margins(10, 5, 10, 5));

		uiButtonsLayout = Layouts.createLinearLayout();
		uiButtonsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiButtonsLayout.setAlignment(Alignment.CENTER);
		uiButtonsLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));

		uiMonthSelectorLayout = Layouts.createLinearLayout();
		// Width 142 equals the 110-pixel text button plus the 32-pixel arrow button, so the two
		// children fill the layout exactly.
		uiMonthSelectorLayout.layoutParams().setSize(142, 40);
		uiMonthSelectorLayout.setAlignment(Alignment.CENTER);
		// Weight 0 stops the selector from stretching; its size stays fixed at 142x40.
		uiMonthSelectorLayout.layoutParams().setWeight(0.f);
		uiMonthSelectorLayout.setBackgroundColor(Color.BLACK);
		// The two selectors put their 5-pixel margins on opposite sides, so the outer edges of the
		// pair sit inset from the row.
		uiMonthSelectorLayout.layoutParams().setMargins(new Margins(5, 0, 0, 0));

		uiMonthSelector = Widgets.createButton();
		uiMonthSelector.layoutParams().setSize(110, 40);
		uiMonthSelector.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
		uiMonthSelector.setTextColor(Color.BLACK);
		uiMonthSelector.setBackgroundImage(Resources
				.getImage("myapps_modules_servicebooking_select_bg_short.png"));
		uiMonthSelectorLayout.add(uiMonthSelector);

		// The arrow is a separate button beside the text button; each needs its own click handling
		// if both are to open the selection.
		uiMonthSelectorArrow = Widgets.createButton();
		uiMonthSelectorArrow.layoutParams().setSize(32, 40);
		uiMonthSelectorArrow.setTextColor(Color.BLACK);
		uiMonthSelectorArrow.setBackgroundImage(Resources
				.getImage("myapps_modules_servicebooking_select_arrow.png"));
		uiMonthSelectorLayout.add(uiMonthSelectorArrow);
		uiButtonsLayout.add(uiMonthSelectorLayout);

		uiDaySelectorLayout = Layouts.createLinearLayout();
		uiDaySelectorLayout.layoutParams().setSize(142, 40);
		uiDaySelectorLayout.setAlignment(Alignment.CENTER);
		uiDaySelectorLayout.layoutParams().setWeight(0.f);
		uiDaySelectorLayout.setBackgroundColor(Color.BLACK);
		// Mirrors the month selector's margin on the other side.
		uiDaySelectorLayout.layoutParams().setMargins(new Margins(0, 0, 5, 0));

		uiDaySelector = Widgets.createButton();
		uiDaySelector.layoutParams().setSize(110, 40);
		uiDaySelector.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
		uiDaySelector.setTextColor(Color.BLACK);
		uiDaySelector.setBackgroundImage(Resources
				.getImage("myapps_modules_servicebooking_select_bg_short.png"));
		uiDaySelectorLayout.add(uiDaySelector);

		uiDaySelectorArrow = Widgets.createButton();
		uiDaySelectorArrow.layoutParams().setSize(32, 40);
		uiDaySelectorArrow.setTextColor(Color.BLACK);
		uiDaySelectorArrow.setBackgroundImage(Resources
				.getImage("myapps_modules_servicebooking_select_arrow.png"));
		uiDaySelectorLayout.add(uiDaySelectorArrow);
		uiButtonsLayout.add(uiDaySelectorLayout);

		uiMarginsLayout.add(uiButtonsLayout);
		uiSelectionLayout.add(uiMarginsLayout);

		uiTimeList = Widgets.createListView();
		uiTimeList.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Weight 1 lets the list take the rest of the selection area below the fixed-height
		// selector row.
		uiTimeList.layoutParams().setWeight(1);
		// The list's own separators are turned off, so it draws no dividing lines between rows
		// itself.
		uiTimeList.setSeparatorEnabled(false);
		uiSelectionLayout.add(uiTimeList);

		uiMain.add(uiSelectionLayout);

		// Registration comes last, after every widget is built.
		I18N.addWeakLanguageChangeListener(this);
	}

	/**
	 * Empty handler; a subclass overrides it to refresh language-dependent text.
	 */
	@Override
	public void onLanguageChanged(Language lang) {
	}

}
