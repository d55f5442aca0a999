/*
 * Builds a single confirmation screen as a fixed widget tree: a title bar, a grey strip with two
 * step labels, and a scrolling body. The body stacks service and time labels, a resource row with
 * an empty avatar slot, a hidden any-resource notice, a code prompt with numeric input, a message
 * label and two buttons. The whole tree is built once in the protected constructor, and the
 * protected fields are the only handles to it. Text for the step, service, time, name, about and
 * message labels, the avatar and any button handling are therefore set from outside this class.
 * The page registers itself as a weak language listener, and onLanguageChanged reapplies only the
 * five texts that the constructor took from Strings.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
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
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIConfirmationPage implements LanguageChangeListener {
    
    /**
     * Root of the tree, created by the field initializer before the constructor body runs; every
     * other widget is added beneath it, either directly or through the scroll layout.
     */
    protected final LinearLayout uiMain = Layouts.createLinearLayout();
    protected final TitleBar uiTitleBar;
    protected final LinearLayout uiLabelLayout;
    protected final Label uiStep;
    protected final Label uiStepName;
    protected final ScrollLayout uiScrollLayout;
    protected final SimpleLayout uiBackgroundLayout;
    protected final LinearLayout uiDataLayout;
    protected final LinearLayout uiServiceLayout;
    protected final Label uiServiceLabel;
    protected final Label uiTimeLabel;
    protected final LinearLayout uiSeparator1;
    protected final LinearLayout uiResource;
    protected final LinearLayout uiAvatarLayout;
    protected final LinearLayout uiField;
    protected final Label uiFullName;
    protected final Label uiAbout;
    protected final LinearLayout uiAnyResource;
    protected final Label uiAnyResourceLabel;
    protected final LinearLayout uiSeparator2;
    protected final Label uiCodeLabel;
    protected final InputLine uiCodeInput;
    protected final Label uiMessage;
    protected final LinearLayout uiButtons;
    protected final LinearLayout uiRequestButtonBackground;
    protected final Button uiRequestCode;
    protected final LinearLayout uiConfirmButtonBackground;
    protected final Button uiConfirm;
    
    /**
     * Children of each linear layout are added in display order, so reordering the add calls below
     * reorders the screen; each widget is configured before it is added to its parent.
     */
    protected UIConfirmationPage() {
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(Color.WHITE);
        
        
        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.setText(Strings.TITLE);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.add(uiTitleBar);
        
        uiLabelLayout = Layouts.createLinearLayout();
        // A fixed 40-unit-high strip that centres its two labels; its grey matches the separators
        // in the body.
        uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiLabelLayout.setBackgroundColor(new Color(242, 242, 242));
        uiLabelLayout.setAlignment(Alignment.CENTER);
        
        uiStep = Widgets.createLabel();
        uiStep.setTextColor(Color.DARK_GRAY);
        // The 2-unit margins on the facing sides of uiStep and uiStepName together leave a 4-unit
        // gap between the two centred labels.
        uiStep.layoutParams().setMargins(new Margins(0, 0, 2, 0));
        uiStep.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiLabelLayout.add(uiStep);
        
        uiStepName = Widgets.createLabel();
        uiStepName.setTextColor(Color.BLACK);
        uiStepName.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiStepName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiLabelLayout.add(uiStepName);
        
        uiMain.add(uiLabelLayout);
        
        // The scroll layout takes the height left below the title bar and step strip and holds a
        // plain background layout, which in turn holds the content column. Only the body scrolls;
        // the title and step strip sit outside it and do not move.
        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        uiBackgroundLayout = Layouts.createSimpleLayout();
        uiBackgroundLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        uiDataLayout = Layouts.createLinearLayout();
        uiDataLayout.setOrientation(Orientation.VERTICAL);
        // Wrapping its content in height lets the column grow past the visible area, so the scroll
        // layout has something to scroll; the 15-unit margins inset it from both sides.
        uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiDataLayout.layoutParams().setMargins(new Margins(15, 0, 15, 0));
        
        uiServiceLayout = Layouts.createLinearLayout();
        uiServiceLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiServiceLayout.setOrientation(Orientation.VERTICAL);
        
        uiServiceLabel = Widgets.createLabel();
        uiServiceLabel.setTextColor(Color.BLACK);
        uiServiceLabel.layoutParams().setMargins(new Margins(0, 5, 0, 0));
        uiServiceLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiServiceLayout.add(uiServiceLabel);
        
        uiTimeLabel = Widgets.createLabel();
        uiTimeLabel.setTextColor(Color.BLACK);
        uiTimeLabel.layoutParams().setMargins(new Margins(0, 5, 0, 0));
        uiTimeLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiServiceLayout.add(uiTimeLabel);
        
        uiDataLayout.add(uiServiceLayout);
        
        uiSeparator1 = Layouts.createLinearLayout();
        // A 1-unit-high grey rule with 10 units of space above and below, separating the service
        // block from the resource block; uiSeparator2 repeats it before the code prompt.
        uiSeparator1.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator1.setBackgroundColor(new Color(242,242,242));
        uiSeparator1.layoutParams().setMargins(new Margins(0, 10, 0, 10));
        uiDataLayout.add(uiSeparator1);
        
        uiResource = Layouts.createLinearLayout();
        uiResource.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        uiAvatarLayout = Layouts.createLinearLayout();
        // The avatar slot is 40 units wide with weight 0, so it keeps that width while uiField,
        // with weight 1, takes the rest of the row; no image is added to it here.
        uiAvatarLayout.layoutParams().setSize(40, LayoutParams.WRAP_CONTENT);
        uiAvatarLayout.layoutParams().setWeight(0.0f);
        uiAvatarLayout.setAlignment(Alignment.CENTER);
        uiAvatarLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiResource.add(uiAvatarLayout);
        
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.layoutParams().setWeight(1.0f);
        uiField.setAlignment(Alignment.CENTER);
        uiField.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        
        uiFullName = Widgets.createLabel();
        uiFullName.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFullName.setTextColor(Color.BLACK);
        uiFullName.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiFullName.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiField.add(uiFullName);
        
        uiAbout = Widgets.createLabel();
        uiAbout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiAbout.setTextColor(Color.DARK_GRAY);
        uiAbout.layoutParams().setAlignment(Alignment.TOP_LEFT);
        uiAbout.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiField.add(uiAbout);
        
        uiResource.add(uiField);
        uiDataLayout.add(uiResource);
        
        uiAnyResource = Layouts.createLinearLayout();
        // Hidden from construction and never shown in this class; its label text is still kept
        // current by onLanguageChanged.
        uiAnyResource.setVisible(false);
        
        uiAnyResourceLabel = Widgets.createLabel();
        uiAnyResourceLabel.setTextColor(Color.BLACK);
        uiAnyResourceLabel.setText(Strings.ANY_RESOURCE_MESSAGE);
        uiAnyResourceLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiAnyResource.add(uiAnyResourceLabel);
        
        uiDataLayout.add(uiAnyResource);
        
        uiSeparator2 = Layouts.createLinearLayout();
        uiSeparator2.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator2.setBackgroundColor(new Color(242,242,242));
        uiSeparator2.layoutParams().setMargins(new Margins(0, 10, 0, 10));
        uiDataLayout.add(uiSeparator2);
        
        uiCodeLabel = Widgets.createLabel();
        uiCodeLabel.setTextColor(Color.BLACK);
        uiCodeLabel.setText(Strings.CONFIRMATION);
        uiCodeLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiDataLayout.add(uiCodeLabel);
        
        uiCodeInput = Widgets.createInputLine();
        uiCodeInput.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Requests a numeric keyboard for the code; the field's content is neither read nor
        // checked here.
        uiCodeInput.setInputType(KeyboardType.NUMERIC);
        uiCodeInput.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiDataLayout.add(uiCodeInput);
        
        // Starts with no text and a smaller 14-unit font; whatever sets its text must also refresh
        // it after a language change, since onLanguageChanged leaves it alone.
        uiMessage = Widgets.createLabel();
        uiMessage.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiMessage.setTextColor(Color.DARK_GRAY);
        uiMessage.layoutParams().setMargins(new Margins(0, 10, 0, 0));
        uiDataLayout.add(uiMessage);
        
        uiButtons = Layouts.createLinearLayout();
        uiButtons.setOrientation(Orientation.VERTICAL);
        uiButtons.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiButtons.setAlignment(Alignment.CENTER);
        
        // Each 220-by-50 button sits in a wrapper of the same size whose background colour equals
        // the button's text colour, and both buttons use the same accept-button image as
        // background.
        uiRequestButtonBackground = Layouts.createLinearLayout();
        uiRequestButtonBackground.layoutParams().setSize(220, 50);
        uiRequestButtonBackground.setBackgroundColor(new Color(10,156,206));
        uiRequestButtonBackground.layoutParams().setMargins(new Margins(0, 10, 0, 0));
        
        uiRequestCode = Widgets.createButton();
        uiRequestCode.layoutParams().setSize(220, 50);
        uiRequestCode.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiRequestCode.setTextColor(new Color(10,156,206));
        uiRequestCode.setText(Strings.REQUEST_CODE);
        uiRequestCode.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_accept_button.png"));
        
        uiRequestButtonBackground.add(uiRequestCode);
        
        uiButtons.add(uiRequestButtonBackground);
        
        uiConfirmButtonBackground = Layouts.createLinearLayout();
        uiConfirmButtonBackground.layoutParams().setSize(220, 50);
        uiConfirmButtonBackground.setBackgroundColor(new Color(10,156,206));
        // Same wrapper as for the request button, plus a trailing 15-unit margin that keeps the
        // last button off the bottom edge of the scrolled content.
        uiConfirmButtonBackground.layoutParams().setMargins(new Margins(0, 10, 0, 15));
        
        uiConfirm = Widgets.createButton();
        uiConfirm.layoutParams().setSize(220, 50);
        uiConfirm.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiConfirm.setTextColor(new Color(10,156,206));
        uiConfirm.setText(Strings.CONFIRMATION_BUTTON);
        uiConfirm.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_accept_button.png"));
        
        uiConfirmButtonBackground.add(uiConfirm);
        
        uiButtons.add(uiConfirmButtonBackground);
        
        uiDataLayout.add(uiButtons);
        
        uiBackgroundLayout.add(uiDataLayout);
        
        uiScrollLayout.add(uiBackgroundLayout);
        
        uiMain.add(uiScrollLayout);
        
        // Registering last means every final field is already assigned when the listener can first
        // be called; being weak, the registration alone does not keep the page reachable, so
        // nothing here removes it.
        I18N.addWeakLanguageChangeListener(this);
    }
    
    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
        uiAnyResourceLabel.setText(Strings.ANY_RESOURCE_MESSAGE);
        uiCodeLabel.setText(Strings.CONFIRMATION);
        uiRequestCode.setText(Strings.REQUEST_CODE);
        uiConfirm.setText(Strings.CONFIRMATION_BUTTON);
    }
}
