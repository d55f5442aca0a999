/*
 * Builds the widget tree for one row of the services list. A white outer layout with margins holds
 * a centred horizontal row containing a bold 18-point title that stretches and a fixed 10x15 grey
 * right-arrow image. ServicesListEntry sets the title and returns the outer layout as the row
 * view. The language callback does nothing here.
 */
package biz.talrolor.modules.services;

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
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

/**
 * This class is for supporting the list of services.
 */
public class UIServiceElement implements LanguageChangeListener {

	/**
	 * Initialised at its declaration, so it exists before the constructor configures it; it is the
	 * view a list row returns.
	 */
	protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();

	protected final LinearLayout uiMain;

	protected final LinearLayout uiField;

	protected final Label uiTitle;

	protected final ImageView uiArrow;

	protected UIServiceElement() {
		uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiMarginsLayout.setBackgroundColor(new Color(255, 255, 255));
		uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));

		uiMain = Layouts.createLinearLayout();
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMain.layoutParams().setMargins(new Margins(10, 10, 10, 10));
		uiMain.setAlignment(Alignment.CENTER);
		uiMain.setBackgroundColor(new Color(255, 255, 255));

		uiField = Layouts.createLinearLayout();
		uiField.setOrientation(Orientation.VERTICAL);
		uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 makes the title field take all spare width, which pushes the arrow to the row's
		// end.
		uiField.layoutParams().setWeight(1);

		uiTitle = Widgets.createLabel();
		uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiTitle.setTextColor(Color.BLACK);
		uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiField.add(uiTitle);

		uiMain.add(uiField);

		uiArrow = Widgets.createImageView();
		// Weight 0 with a fixed 10x15 size keeps the arrow from growing or shrinking with the row.
		uiArrow.layoutParams().setWeight(0);
		uiArrow.layoutParams().setSize(10, 15);
		uiArrow.layoutParams().setMargins(new Margins(10, 0, 10, 0));
		uiArrow.layoutParams().setAlignment(Alignment.CENTER);
		uiArrow.setImage(Resources.getImage("myapps_modules_services_arrow_right_gray.png"));
		// The arrow is added after the field, so it is always the last child and sits to the
		// trailing side of the title.
		uiMain.add(uiArrow);

		uiMarginsLayout.add(uiMain);

		// Registration comes last, once every widget exists.
		I18N.addWeakLanguageChangeListener(this);
	}

	/**
	 * Empty handler; a subclass overrides it to refresh language-dependent text.
	 */
	@Override
	public void onLanguageChanged(final Language lang) {

	}

}
