/*
 * Builds the widget tree for one row of the time-selection list and keeps every widget in a
 * protected field for subclasses to fill. A white outer layout with margins holds a centred row.
 * That row holds a vertical field with a centred 18-point title label above a one-pixel light-grey
 * separator line. The element registers as a weak language listener, and its callback here does
 * nothing.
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
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

/**
 * Visual view elements for a entry of time selection list. You can change visual properties of the
 * screen here.
 * 
 */
public class UITimeSelectionElement implements LanguageChangeListener {

	/**
	 * Initialised at its declaration, before the constructor body runs, so the constructor can
	 * configure it first; it is the outermost view of the row.
	 */
	protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();

	protected final LinearLayout uiMain;

	protected final LinearLayout uiField;

	protected final Label uiTitle;

	protected final LinearLayout uiSeparator;

	protected UITimeSelectionElement() {
		uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiMarginsLayout.setBackgroundColor(Color.WHITE);
		uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));

		uiMain = Layouts.createLinearLayout();
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMain.layoutParams().setMargins(new Margins(15, 10, 15, 0));
		uiMain.setAlignment(Alignment.CENTER);
		uiMain.setBackgroundColor(Color.WHITE);

		uiField = Layouts.createLinearLayout();
		uiField.setOrientation(Orientation.VERTICAL);
		uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the field take the row's spare width, so the title and separator span the
		// whole row.
		uiField.layoutParams().setWeight(1);

		uiTitle = Widgets.createLabel();
		uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiTitle.setTextColor(Color.BLACK);
		uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
		uiTitle.layoutParams().setAlignment(Alignment.CENTER);
		// The title is added first and the separator second, so in this vertical field the line
		// always sits below the text.
		uiField.add(uiTitle);

		uiSeparator = Layouts.createLinearLayout();
		// A fixed height of 1 with FILL_PARENT width turns this empty layout into a thin
		// horizontal line whose colour comes from its background.
		uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
		uiSeparator.setBackgroundColor(new Color(242, 242, 242));
		uiSeparator.layoutParams().setMargins(new Margins(0, 10, 0, 0));
		uiField.add(uiSeparator);

		uiMain.add(uiField);

		uiMarginsLayout.add(uiMain);

		// Registration comes last, once every widget exists, so a language callback cannot reach
		// an unbuilt field.
		I18N.addWeakLanguageChangeListener(this);
	}

	/**
	 * Empty handler; a subclass overrides it to refresh any language-dependent text.
	 */
	@Override
	public void onLanguageChanged(Language lang) {
	}

}
