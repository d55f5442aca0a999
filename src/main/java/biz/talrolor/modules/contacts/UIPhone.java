/*
 * Builds one phone row for a contact screen and re-applies its caption when the language changes.
 * A vertical outer layout stacks a horizontal row over a one-pixel divider. The row holds, left to
 * right, an 18x18 white box with the phone icon, a fixed-width grey caption and a button. The
 * constructor fills the final fields in nesting order. It registers for language changes only at
 * the end, because the listener writes to the caption label.
 */
package biz.talrolor.modules.contacts;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIPhone implements LanguageChangeListener {

	/**
	 * Outer vertical container: the row on top, the divider below; fills the parent's width and
	 * wraps its height.
	 */
	protected final LinearLayout uiMain;

	/**
	 * Horizontal row that lines up the icon box, the caption box and the button box, with a margin
	 * of 5 on every side.
	 */
	protected final LinearLayout uiPhoneContainer;

	protected final LinearLayout uiPhonesImageContainer;

	protected final ImageView uiPhoneImage;

	protected final LinearLayout uiPhoneLabelContainer;

	protected final Label uiPhoneLabel;

	protected final LinearLayout uiPhoneButtonContainer;

	/**
	 * Button that follows the caption; this constructor sets its colour and font but gives it no
	 * text.
	 */
	protected final Button uiPhone;

	protected final LinearLayout uiPhoneLine;

	protected UIPhone() {
		uiMain = Layouts.createLinearLayout();
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMain.setAlignment(Alignment.CENTER_LEFT);
		uiMain.layoutParams().setMargins(new Margins(0, 0, 0, 0));

		uiPhoneContainer = Layouts.createLinearLayout();
		uiPhoneContainer.setOrientation(Orientation.HORIZONTAL);
		uiPhoneContainer.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		uiPhoneContainer.setAlignment(Alignment.CENTER_LEFT);
		uiPhoneContainer.layoutParams().setMargins(new Margins(5, 5, 5, 5));

		uiPhonesImageContainer = Layouts.createLinearLayout();
		uiPhonesImageContainer.setAlignment(Alignment.CENTER);
		// A fixed 18x18 size keeps the icon box the same whatever the image's own size.
		uiPhonesImageContainer.layoutParams().setSize(18, 18);
		uiPhonesImageContainer.setBackgroundColor(new Color(0xff, 0xff, 0xff));
		uiPhonesImageContainer.layoutParams().setMargins(new Margins(0, 0, 5, 0));

		uiPhoneImage = Widgets.createImageView();
		uiPhoneImage.setImage(Resources.getImage("myapps_modules_contacts_phone.png"));

		uiPhonesImageContainer.add(uiPhoneImage);

		uiPhoneContainer.add(uiPhonesImageContainer);

		uiPhoneLabelContainer = Layouts.createLinearLayout();
		uiPhoneLabelContainer.setAlignment(Alignment.CENTER_LEFT);
		// A fixed width of 56 means the button starts at the same offset whatever the caption's
		// length.
		uiPhoneLabelContainer.layoutParams().setSize(56, LayoutParams.WRAP_CONTENT);
		uiPhoneLabelContainer.setBackgroundColor(new Color(0xff, 0xff, 0xff));
		uiPhoneLabelContainer.layoutParams().setMargins(new Margins(0, 0, 15, 0));

		uiPhoneLabel = Widgets.createLabel();
		uiPhoneLabel.setText(Strings.PHONE);
		uiPhoneLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 11, FontStyle.NORMAL));
		uiPhoneLabel.setTextColor(new Color(0xc0, 0xc0, 0xc0));

		uiPhoneLabelContainer.add(uiPhoneLabel);

		uiPhoneContainer.add(uiPhoneLabelContainer);

		uiPhoneButtonContainer = Layouts.createLinearLayout();
		uiPhoneButtonContainer.setAlignment(Alignment.CENTER_LEFT);
		// The button box is 36 high and wraps its width; the button inside fills that width.
		uiPhoneButtonContainer.layoutParams().setSize(LayoutParams.WRAP_CONTENT, 36);
		uiPhoneButtonContainer.setBackgroundColor(new Color(0xff, 0xff, 0xff));

		uiPhone = Widgets.createButton();
		uiPhone.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiPhone.setTextColor(new Color(0x00, 0x00, 0x00));
		uiPhone.setFont(Resources.getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));

		uiPhoneButtonContainer.add(uiPhone);

		uiPhoneContainer.add(uiPhoneButtonContainer);

		uiMain.add(uiPhoneContainer);

		uiPhoneLine = Layouts.createLinearLayout();
		// Divider is 1 high across the full width, and its image repeats horizontally to cover it.
		uiPhoneLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
		uiPhoneLine.layoutParams().setMargins(new Margins(0, 0, 0, 0));
		uiPhoneLine.setBackgroundImage(
				Resources.getImage("myapps_modules_contacts_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));

		uiMain.add(uiPhoneLine);

		// Registered last, after uiPhoneLabel exists, because onLanguageChanged writes to it.
		I18N.addWeakLanguageChangeListener(this);
	}

	@Override
	public void onLanguageChanged(Language language) {
		// Only the caption is localized; the button and images carry no text that depends on the
		// language.
		uiPhoneLabel.setText(Strings.PHONE);
	}
}
