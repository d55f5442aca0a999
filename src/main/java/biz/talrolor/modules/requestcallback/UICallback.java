/*
 * Builds the callback form's widget tree once, in the constructor. A vertical main layout holds a
 * title bar above a scroll layout, which contains the intro box, three starred label-and-input
 * pairs, a free-text area, a star legend and the send button. The fields are protected so that
 * Instance, in the same package, can read the input, clear it and attach the button's click
 * listener. After construction the object listens for language changes and copies the Strings
 * texts into each translated label.
 */
package biz.talrolor.modules.requestcallback;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextArea;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UICallback implements LanguageChangeListener {

	/**
	 * Created at declaration, unlike the other final fields, which the constructor must each
	 * assign exactly once.
	 */
	protected final LinearLayout uiMainLayout = Layouts.createLinearLayout();
	protected final TitleBar uiTitleBar;
	protected final ScrollLayout uiScrollLayout;
	protected final LinearLayout uiFieldLayout;
	protected final LinearLayout uiFieldTextLayout;
	protected final Label uiFieldText;
	protected final LinearLayout uiNameLabelLayout;
	protected final Label uiNameLabel;
	protected final Label uiNameStar;
	protected final InputLine uiNameInputLine;
	protected final LinearLayout uiPhoneLabelLayout;
	protected final Label uiPhoneLabel;
	protected final Label uiPhoneStar;
	protected final InputLine uiPhoneInputLine;
	protected final LinearLayout uiEmailLabelLayout;
	protected final Label uiEmailLabel;
	protected final Label uiEmailStar;
	protected final InputLine uiEmailInputLine;
	protected final Label uiFillLabel;
	protected final TextArea uiFillTextArea;
	protected final LinearLayout uiFillLayout;
	protected final Label uiFillStar;
	protected final Label uiAboutLabel;
	protected final Button uiSendButton;


	protected UICallback() {
		uiMainLayout.setOrientation(Orientation.VERTICAL);
		uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The same gray is set on the main, scroll and field layouts; change all three together to
		// keep one background.
		uiMainLayout.setBackgroundColor(new Color(242,242,242));

		uiTitleBar = Widgets.createTitleBar();
		uiTitleBar.setText(Strings.TITLE);
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 0 with WRAP_CONTENT sizes the bar to its content; the scroll layout added below
		// is sized FILL_PARENT.
		uiTitleBar.layoutParams().setWeight(0f);
		uiMainLayout.add(uiTitleBar);

		uiScrollLayout = Layouts.createScrollLayout();
		uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiScrollLayout.setBackgroundColor(new Color(242, 242, 242));

		uiFieldLayout = Layouts.createLinearLayout();
		uiFieldLayout.setOrientation(Orientation.VERTICAL);
		uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiFieldLayout.setBackgroundColor(new Color(242, 242, 242));

		// White box around the intro label. The label's own 12-unit margins sit inside this box's
		// 12-unit margins, which puts the text 24 units from the field layout's edges.
		uiFieldTextLayout = Layouts.createLinearLayout();
		uiFieldTextLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiFieldTextLayout.setBackgroundColor(new Color(255, 255, 255));
		uiFieldTextLayout.layoutParams().setMargins(new Margins(12, 12, 12, 12));

		// No text is set here or on language change; Instance.init fills it from the application
		// XML.
		uiFieldText = Widgets.createLabel();
		uiFieldText.layoutParams().setMargins(new Margins(12, 12, 12, 12));
		uiFieldText.setTextColor(new Color(51, 51, 51));
		uiFieldText.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiFieldText.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));

		uiFieldTextLayout.add(uiFieldText);
		uiFieldLayout.add(uiFieldTextLayout);

		// Row holding the field label followed by its red required-field star.
		uiNameLabelLayout = Layouts.createLinearLayout();
		uiNameLabel = Widgets.createLabel();
		uiNameLabel.setText(Strings.NAME);
		uiNameLabel.layoutParams().setMargins(new Margins(12, 10, 0, 0));
		uiNameLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiNameLabel.setTextColor(new Color(51, 51, 51));
		uiNameLabelLayout.add(uiNameLabel);

		uiNameStar = Widgets.createLabel();
		uiNameStar.setText("*");
		// The star's second margin value is smaller than its label's (6 against 10 here, 14
		// against 20 for phone and email). This offsets it by 4 units here and by 6 for phone and
		// email.
		uiNameStar.layoutParams().setMargins(new Margins(2, 6, 0, 0));
		uiNameStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiNameStar.setTextColor(Color.RED);
		uiNameLabelLayout.add(uiNameStar);
		uiFieldLayout.add(uiNameLabelLayout);

		uiNameInputLine = Widgets.createInputLine();
		// Fixed height of 40; the 12-unit side margins match the labels' left inset.
		uiNameInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
		uiNameInputLine.layoutParams().setMargins(new Margins(12, 0, 12, 1));
		uiNameInputLine.setAlignment(Alignment.CENTER_LEFT);
		uiFieldLayout.add(uiNameInputLine);

		uiPhoneLabelLayout = Layouts.createLinearLayout();
		uiPhoneLabel = Widgets.createLabel();
		uiPhoneLabel.setText(Strings.PHONE);
		uiPhoneLabel.layoutParams().setMargins(new Margins(12, 20, 0, 0));
		uiPhoneLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiPhoneLabel.setTextColor(new Color(51, 51, 51));
		uiPhoneLabelLayout.add(uiPhoneLabel);

		uiPhoneStar = Widgets.createLabel();
		uiPhoneStar.setText("*");
		uiPhoneStar.layoutParams().setMargins(new Margins(2, 14, 0, 0));
		uiPhoneStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiPhoneStar.setTextColor(Color.RED);
		uiPhoneLabelLayout.add(uiPhoneStar);
		uiFieldLayout.add(uiPhoneLabelLayout);

		uiPhoneInputLine = Widgets.createInputLine();
		uiPhoneInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
		uiPhoneInputLine.layoutParams().setMargins(new Margins(12, 0, 12, 1));
		uiPhoneInputLine.setAlignment(Alignment.CENTER_LEFT);
		// This only selects the keyboard; sendRequest checks the phone value only for being blank.
		uiPhoneInputLine.setInputType(KeyboardType.PHONE);
		uiFieldLayout.add(uiPhoneInputLine);

		uiEmailLabelLayout = Layouts.createLinearLayout();
		uiEmailLabel = Widgets.createLabel();
		uiEmailLabel.setText(Strings.EMAIL);
		uiEmailLabel.layoutParams().setMargins(new Margins(12, 20, 0, 0));
		uiEmailLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiEmailLabel.setTextColor(new Color(51, 51, 51));
		uiEmailLabelLayout.add(uiEmailLabel);

		uiEmailStar = Widgets.createLabel();
		uiEmailStar.setText("*");
		uiEmailStar.layoutParams().setMargins(new Margins(2, 14, 0, 0));
		uiEmailStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiEmailStar.setTextColor(Color.RED);
		uiEmailLabelLayout.add(uiEmailStar);
		uiFieldLayout.add(uiEmailLabelLayout);

		uiEmailInputLine = Widgets.createInputLine();
		uiEmailInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
		uiEmailInputLine.layoutParams().setMargins(new Margins(12, 0, 12, 1));
		uiEmailInputLine.setAlignment(Alignment.CENTER_LEFT);
		// The keyboard type does not validate; the format check is Util.isValidEmail in
		// Instance.sendRequest.
		uiEmailInputLine.setInputType(KeyboardType.EMAIL);
		uiFieldLayout.add(uiEmailInputLine);

		uiFillLabel = Widgets.createLabel();
		// This label shows ABOUT while uiAboutLabel shows FILL. onLanguageChanged keeps the same
		// pairing, so change both places together.
		uiFillLabel.setText(Strings.ABOUT);
		uiFillLabel.layoutParams().setMargins(new Margins(12, 20, 12, 0));
		uiFillLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiFillLabel.setTextColor(new Color(51, 51, 51));
		uiFieldLayout.add(uiFillLabel);

		uiFillTextArea = Widgets.createTextArea();
		// Fixed height of 200; it takes HorizontalAlignment rather than the Alignment used by the
		// input lines.
		uiFillTextArea.layoutParams().setSize(LayoutParams.FILL_PARENT, 200);
		uiFillTextArea.layoutParams().setMargins(new Margins(12, 0, 12, 1));
		uiFillTextArea.setAlignment(HorizontalAlignment.LEFT);
		uiFieldLayout.add(uiFillTextArea);

		// Legend row: a red star followed by the FILL text, explaining the stars on the fields
		// above.
		uiFillLayout = Layouts.createLinearLayout();
		uiFillStar = Widgets.createLabel();
		uiFillStar.setText("*");
		uiFillStar.layoutParams().setMargins(new Margins(12, 0, 0, 10));
		uiFillStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiFillStar.setTextColor(Color.RED);
		uiFillLayout.add(uiFillStar);

		uiAboutLabel = Widgets.createLabel();
		uiAboutLabel.setText(Strings.FILL);
		uiAboutLabel.layoutParams().setMargins(new Margins(2, 4, 0, 10));
		uiAboutLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
		uiAboutLabel.setTextColor(new Color(94, 94, 94));
		uiFillLayout.add(uiAboutLabel);
		uiFieldLayout.add(uiFillLayout);

		// Its click handler is attached by Instance's constructor; this class only styles it.
		uiSendButton = Widgets.createButton();
		uiSendButton.setText(Strings.SENT_REQUEST);
		uiSendButton.setPadding(new Margins(10, 10, 10, 10));
		uiSendButton.layoutParams().setSize(LayoutParams.FILL_PARENT, 45);
		uiSendButton.layoutParams().setMargins(new Margins(12, 10, 12, 10));
		uiSendButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiSendButton.setTextColor(new Color(255, 255, 255));
		uiSendButton.setBackgroundImage(Resources.getImage("myapps_modules_requestcallback_button_call.png"));
		uiFieldLayout.add(uiSendButton);

		// The title bar is added to the main layout outside the scroll layout, so only the fields
		// below it sit inside the scrolled content.
		uiScrollLayout.add(uiFieldLayout);
		uiMainLayout.add(uiScrollLayout);

		// Registered after every widget exists, since onLanguageChanged writes to them. Instance
		// holds this object in its m_UI field.
		I18N.addWeakLanguageChangeListener(this);
	}


	/**
	 * Reads the Strings fields at call time into each translated widget. The intro label and the
	 * constant star labels are left untouched.
	 */
	@Override
	public void onLanguageChanged(Language language) {
		uiTitleBar.setText(Strings.TITLE);
		uiNameLabel.setText(Strings.NAME);
		uiPhoneLabel.setText(Strings.PHONE);
		uiEmailLabel.setText(Strings.EMAIL);
		uiFillLabel.setText(Strings.ABOUT);
		uiAboutLabel.setText(Strings.FILL);
		uiSendButton.setText(Strings.SENT_REQUEST);
	}
}
