/*
 * Builds a scrollable booking form and keeps its visible text in step with the current language.
 * The constructor assembles one widget tree under uiMainLayout: a title bar, a fixed-height step
 * header, and a scroll area. The scroll area holds a vertical column of sections for full name,
 * phone, email, notification type, notification, comments and a next button. Every widget is a
 * protected final field assigned once in the constructor, and registration with I18N comes last,
 * after which onLanguageChanged re-applies the Strings values the constructor set. The
 * notification section and the email star start hidden.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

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
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextArea;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

/**
 * The class only builds and relabels widgets; it reads no input values and attaches no click
 * handling itself.
 */
public class UIBookingPage implements LanguageChangeListener {

	/**
	 * The only widget created in its field initializer, so it already exists when the constructor
	 * body starts configuring it; every other field is assigned inside the constructor.
	 */
	protected final LinearLayout uiMainLayout = Layouts.createLinearLayout();
	/**
	 * The constructor gives neither uiStep nor uiStepName any text, and onLanguageChanged leaves
	 * both alone, so any step text must be set through these fields after construction.
	 */
	protected final Label uiStep;
	protected final Label uiStepName;
	protected final TitleBar uiTitleBar;
	protected final LinearLayout uiLabelLayout;
	
	protected final Label uiFullNameLabel;
	protected final Label uiFullNameStar;
	/**
	 * Outer wrapper of the name input with no background set here; the inner uiFullNameLay is
	 * white and sits inside it with a 1-unit margin on every side.
	 */
	protected final SimpleLayout uiFullNameBorderLayout;
	protected final SimpleLayout uiFullNameLay;
	protected final InputLine uiFullNameInputLine;
	/**
	 * Declared among the name fields but used by the phone section: the constructor adds it to
	 * uiPhoneLayout below the phone input.
	 */
	protected final Label uiPhoneExample;
	
	/**
	 * Literal "+" placed left of the phone input; it is not localized and onLanguageChanged never
	 * touches it.
	 */
	protected final Label uiLabelPlus;
	protected final Label uiPhoneLabel;
	protected final Label uiPhoneLabelStar;
	protected final SimpleLayout uiPhoneBorderLayout;
	protected final SimpleLayout uiPhoneNameLay;
	protected final InputLine uiPhoneInputLine;
	
	protected final Label uiEmailLabel;
	protected final Label uiEmailLabelStar;
	protected final SimpleLayout uiEmailBorderLayout;
	protected final SimpleLayout uiEmailNameLay;
	protected final InputLine uiEmailInputLine;
	
	protected final Label uiNotificationTypeLabel;
	protected final LinearLayout uiNotificationTypeLay;
	/**
	 * The wide button shows the current choice as text, while the 32-wide arrow button beside it
	 * carries only an image.
	 */
	protected final Button uiNotificationTypeSelector;
	protected final Button uiNotificationTypeSelectorArrow;
	
	/**
	 * Second selector section; its whole layout starts hidden, so it shows only after
	 * uiNotificationLayout is made visible.
	 */
	protected final Label uiNotificationLabel;
	protected final LinearLayout uiNotificationLay;
	protected final Button uiNotificationSelector;
	protected final Button uiNotificationSelectorArrow;
	
	protected final Label uiCommentsLabel;
	protected final TextArea uiCommentsTextArea;
	
	protected final Button uiBookButton;
	protected final ScrollLayout uiScrollLayout;

	protected final LinearLayout uiMarginsLayout;
	protected final LinearLayout uiField;
	
	protected final LinearLayout uiFullNameLayout;
	protected final LinearLayout uiFullNameLabelLayout;
	
	protected final LinearLayout uiPhoneLayout;
	protected final LinearLayout uiPhoneLabelLayout;
	protected final LinearLayout uiPhoneInputContainer;
	
	protected final LinearLayout uiEmailLayout;
	protected final LinearLayout uiEmailLabelLayout;
	
	protected final LinearLayout uiNotificationTypeLayout;
	
	protected final LinearLayout uiNotificationLayout;

	protected final LinearLayout uiCommentsLayout;
	
	protected final LinearLayout uiBookButtonBackground;

	
	/**
	 * Protected, so only subclasses and code in this package can create a page. Each widget is
	 * configured and then added to its parent, and a container is added upward only once it is
	 * filled. The add order sets the order of children inside each layout.
	 */
	protected UIBookingPage() {	
		
	    // Vertical, so the title bar, the step header and the scroll area stack top to bottom in
	    // the order they are added.
	    uiMainLayout.setOrientation(Orientation.VERTICAL);
	    // A positive size is a fixed size, such as 40 for a single input row.
	    uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);	
	    
	    uiTitleBar = Widgets.createTitleBar();
		uiTitleBar.setText(Strings.TITLE);
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 0 keeps the title bar at its wrapped height, leaving the spare height to the
		// scroll area added at the end.
		uiTitleBar.layoutParams().setWeight(0.0F);
		uiMainLayout.add(uiTitleBar);
		
		uiLabelLayout = Layouts.createLinearLayout();
		// A fixed 40-unit band in light gray (242, 242, 242); centring applies to the step and
		// step-name labels together.
		uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
		uiLabelLayout.setBackgroundColor(new Color(242, 242, 242));
		uiLabelLayout.setAlignment(Alignment.CENTER);
		
		uiStep = Widgets.createLabel();
		uiStep.setTextColor(Color.DARK_GRAY);
		// Margins read left, top, right, bottom, so the 2 on this label's right plus the 2 on
		// uiStepName's left leave a 4-unit gap between the two labels.
		uiStep.layoutParams().setMargins(new Margins(0, 0, 2, 0));
		uiStep.setFont(Resources.getFont(FontFamily.DEFAULT,18,FontStyle.NORMAL));
		uiLabelLayout.add(uiStep);		
		
		uiStepName = Widgets.createLabel();
		uiStepName.setTextColor(Color.BLACK);
		uiStepName.layoutParams().setMargins(new Margins(2, 0, 0, 0));
		uiStepName.setFont(Resources.getFont(FontFamily.DEFAULT,18,FontStyle.NORMAL));
		uiLabelLayout.add(uiStepName);		
		
        uiMainLayout.add(uiLabelLayout);
       
        // Its single child is uiMarginsLayout, which holds the whole form, so everything below the
        // step header scrolls as one block.
        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiScrollLayout.setBackgroundColor(Color.WHITE);
        uiScrollLayout.layoutParams().setMargins(new Margins(0, 5, 0, 0));
        
        uiMarginsLayout = Layouts.createLinearLayout();
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMarginsLayout.setBackgroundColor(Color.WHITE);
        // Ten units of side inset; each section adds its own 15, so for example the name row
        // starts 10 + 15 = 25 units from the scroll area's left edge.
        uiMarginsLayout.layoutParams().setMargins(new Margins(10, 5, 10, 10));
        
        // The vertical column that receives every form section and finally the button, in the
        // order they are added below.
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.setAlignment(Alignment.CENTER);
        uiField.setBackgroundColor(Color.WHITE);
        
        uiFullNameLayout = Layouts.createLinearLayout();
        uiFullNameLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFullNameLayout.setOrientation(Orientation.VERTICAL);
        // The name section carries its 15-unit side margins on its outer layout, so the label row
        // and the input box both sit inside them.
        uiFullNameLayout.layoutParams().setMargins(new Margins(15, 0, 15, 0));
        
		uiFullNameLabelLayout = Layouts.createLinearLayout();
		uiFullNameLabelLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		uiFullNameLabel=Widgets.createLabel();
		uiFullNameLabel.setText(Strings.FULL_NAME);
		// The 1-unit left margin lines the label up with the input, which is itself inset by 1
		// inside its border layout.
		uiFullNameLabel.layoutParams().setMargins(new Margins(1,4,0,0));
		uiFullNameLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
		uiFullNameLabel.setTextColor(Color.BLACK);
		uiFullNameLabelLayout.add(uiFullNameLabel);

		uiFullNameStar=Widgets.createLabel();
		// Red marker shown next to the name label; its text is a literal, not a Strings value, so
		// a language change leaves it as is.
		uiFullNameStar.setText("*");
		uiFullNameStar.layoutParams().setMargins(new Margins(2,0,0,0));
		uiFullNameStar.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
		uiFullNameStar.setTextColor(Color.RED);
		uiFullNameLabelLayout.add(uiFullNameStar);
		
		uiFullNameLayout.add(uiFullNameLabelLayout);
          
        uiFullNameBorderLayout = Layouts.createSimpleLayout();
        uiFullNameBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiFullNameLay = Layouts.createSimpleLayout();
		uiFullNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiFullNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
		uiFullNameLay.setBackgroundColor(Color.WHITE);
		uiFullNameInputLine = Widgets.createInputLine();
		// The only fixed height in this row: both wrappers wrap their content, so the input's 40
		// units plus the 1-unit margins above and below set the row height.
		uiFullNameInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
		uiFullNameInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
		uiFullNameInputLine.setHint(Strings.FULL_NAME);
        uiFullNameInputLine.setAlignment(Alignment.CENTER_LEFT);
		uiFullNameLay.add(uiFullNameInputLine);	
		uiFullNameBorderLayout.add(uiFullNameLay);
		uiFullNameLayout.add(uiFullNameBorderLayout);
        uiField.add(uiFullNameLayout);
		
        // Unlike the name section, this outer layout has no side margins; the label row, the input
        // container and the example label each set their own.
        uiPhoneLayout = Layouts.createLinearLayout();
        uiPhoneLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPhoneLayout.setOrientation(Orientation.VERTICAL);
        
        uiPhoneLabelLayout = Layouts.createLinearLayout();
        uiPhoneLabelLayout.layoutParams().setMargins(new Margins(15, 0, 15, 0));
        
        uiPhoneLabel=Widgets.createLabel();
        uiPhoneLabel.setText(Strings.PHONE);
        uiPhoneLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPhoneLabel.layoutParams().setMargins(new Margins(1,4,0,0));
        uiPhoneLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiPhoneLabel.setTextColor(Color.BLACK);
        uiPhoneLabelLayout.add(uiPhoneLabel);
            
        uiPhoneLabelStar=Widgets.createLabel();
		uiPhoneLabelStar.setText("*");
		uiPhoneLabelStar.layoutParams().setMargins(new Margins(2,0,0,0));
		uiPhoneLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
		uiPhoneLabelStar.setTextColor(Color.RED);
		
		uiPhoneLabelLayout.add(uiPhoneLabelStar);
		uiPhoneLayout.add(uiPhoneLabelLayout);
		
        uiPhoneInputContainer = Layouts.createLinearLayout();
        // Only a right margin of 15 is set here. The 15-unit-wide "+" label fills the left strip
        // that other sections leave as margin, so the phone input's left edge lines up with the
        // name input's, both 15 units in from uiField.
        uiPhoneInputContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, 42);
        uiPhoneInputContainer.layoutParams().setMargins(new Margins(0, 0, 15, 0));
        
        uiLabelPlus = Widgets.createLabel();
        uiLabelPlus.setText("+");
        uiLabelPlus.layoutParams().setWeight(0);
        // Fixed 15 by 16 with weight 0, so the label keeps its width and does not compete with the
        // input for space.
        uiLabelPlus.layoutParams().setSize(15, 16);
        uiLabelPlus.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.BOLD));
        uiLabelPlus.layoutParams().setAlignment(Alignment.CENTER_RIGHT);
        // Right-aligned both inside its cell and as text, so the "+" sits against the input box
        // instead of floating at the container's left edge.
        uiLabelPlus.setAlignment(HorizontalAlignment.RIGHT);
        uiLabelPlus.setTextColor(Color.BLACK);
        uiPhoneInputContainer.add(uiLabelPlus);
        
        uiPhoneBorderLayout = Layouts.createSimpleLayout();
        uiPhoneBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 42);
        // Weight 1 gives this wrapper all the width left after the 15-unit "+" label.
        uiPhoneBorderLayout.layoutParams().setWeight(1.0F);
        uiPhoneNameLay = Layouts.createSimpleLayout();
        // This layout has a fixed height of 40, where the name and email rows wrap their content.
        // Together with the 1-unit margins it gives exactly the 42 set at 218.
        uiPhoneNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiPhoneNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiPhoneNameLay.setBackgroundColor(Color.WHITE);
        uiPhoneInputLine = Widgets.createInputLine();
        uiPhoneInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        // A phone keyboard is requested for this field; the input's text itself is not checked
        // here.
        uiPhoneInputLine.setInputType(KeyboardType.PHONE);
        uiPhoneInputLine.setFont(Resources.getFont(FontFamily.DEFAULT,16,FontStyle.NORMAL));
        uiPhoneInputLine.setHint(Strings.PHONE_HINT);
        uiPhoneInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiPhoneNameLay.add(uiPhoneInputLine);
        uiPhoneBorderLayout.add(uiPhoneNameLay);
        uiPhoneInputContainer.add(uiPhoneBorderLayout);
        uiPhoneLayout.add(uiPhoneInputContainer);
        
        uiPhoneExample = Widgets.createLabel();
        uiPhoneExample.setText(Strings.PHONE_EXAMPLE);
        // Smaller 12-point gray text set below the input, with the same 15-unit side insets as the
        // label row.
        uiPhoneExample.setFont(Resources.getFont(FontFamily.DEFAULT, 12, FontStyle.NORMAL));
        uiPhoneExample.setTextColor(Color.DARK_GRAY);
        uiPhoneExample.layoutParams().setMargins(new Margins(15, 0, 15, 0));
        uiPhoneLayout.add(uiPhoneExample);
        
        uiField.add(uiPhoneLayout);
        
        uiEmailLayout = Layouts.createLinearLayout();
        uiEmailLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiEmailLayout.setOrientation(Orientation.VERTICAL);
        // The email section puts its 15-unit side insets on the outer layout, like the name
        // section, and adds a 2-unit top gap after the phone example.
        uiEmailLayout.layoutParams().setMargins(new Margins(15, 2, 15, 0));
        
        uiEmailLabelLayout = Layouts.createLinearLayout();
        
        uiEmailLabel = Widgets.createLabel();
        uiEmailLabel.setText(Strings.EMAIL);
        uiEmailLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A zero left margin here, unlike the 1 on the name and phone labels.
        uiEmailLabel.layoutParams().setMargins(new Margins(0, 4, 0, 0));
        uiEmailLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiEmailLabel.setTextColor(Color.BLACK);
        uiEmailLabelLayout.add(uiEmailLabel);
        
        uiEmailLabelStar = Widgets.createLabel();
        uiEmailLabelStar.setText("*");
        uiEmailLabelStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiEmailLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiEmailLabelStar.setTextColor(Color.RED);
        // Starts hidden, unlike the name and phone stars, so the email field shows no red marker
        // until this label is made visible.
        uiEmailLabelStar.setVisible(false);
        uiEmailLabelLayout.add(uiEmailLabelStar);
        uiEmailLayout.add(uiEmailLabelLayout);
        
        uiEmailBorderLayout = Layouts.createSimpleLayout();
        uiEmailBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiEmailNameLay = Layouts.createSimpleLayout();
        uiEmailNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiEmailNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiEmailNameLay.setBackgroundColor(Color.WHITE);
        uiEmailInputLine = Widgets.createInputLine();
        uiEmailInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        // Requests an email keyboard; the same Strings.EMAIL value serves as both label text and
        // hint.
        uiEmailInputLine.setInputType(KeyboardType.EMAIL);
        uiEmailInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiEmailInputLine.setHint(Strings.EMAIL);
        uiEmailInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiEmailNameLay.add(uiEmailInputLine);
        uiEmailBorderLayout.add(uiEmailNameLay);
        uiEmailLayout.add(uiEmailBorderLayout);
        uiField.add(uiEmailLayout);
 				
        uiNotificationTypeLayout = Layouts.createLinearLayout();
        uiNotificationTypeLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiNotificationTypeLayout.setOrientation(Orientation.VERTICAL);
        uiNotificationTypeLayout.layoutParams().setMargins(new Margins(15, 0, 15, 0));
        
        uiNotificationTypeLabel = Widgets.createLabel();
        uiNotificationTypeLabel.setText(Strings.NOTIFICATION_TYPE);
        uiNotificationTypeLabel.layoutParams().setMargins(new Margins(0, 4, 0, 0));
        uiNotificationTypeLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiNotificationTypeLabel.setTextColor(Color.BLACK);
        uiNotificationTypeLayout.add(uiNotificationTypeLabel);
        
        uiNotificationTypeLay = Layouts.createLinearLayout();
        // A fixed 40-unit black row. The selector with weight 1 takes the whole width except the
        // arrow button's fixed 32 units.
        uiNotificationTypeLay.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiNotificationTypeLay.setBackgroundColor(Color.BLACK);
        uiNotificationTypeSelector = Widgets.createButton();
        // Starts with the no-notification text; onLanguageChanged sets the same text again,
        // whatever the button showed before.
        uiNotificationTypeSelector.setText(Strings.NO_NOTIFICATION);
        uiNotificationTypeSelector.layoutParams().setSize(LayoutParams.FILL_PARENT,40);
        uiNotificationTypeSelector.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiNotificationTypeSelector.setTextColor(Color.BLACK);
        uiNotificationTypeSelector.layoutParams().setWeight(1.0F);
        uiNotificationTypeSelector.setAlignment(HorizontalAlignment.LEFT);
        uiNotificationTypeSelector.setPadding(new Margins(10, 0, 10, 0));
        uiNotificationTypeSelector.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_select_bg_long.png"));
        uiNotificationTypeLay.add(uiNotificationTypeSelector);
        uiNotificationTypeSelectorArrow = Widgets.createButton();
        uiNotificationTypeSelectorArrow.layoutParams().setSize(32, 40);
        uiNotificationTypeSelectorArrow.layoutParams().setWeight(0.0F);
        uiNotificationTypeSelectorArrow.setTextColor(Color.BLACK);
        uiNotificationTypeSelectorArrow.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_select_arrow.png"));
        uiNotificationTypeLay.add(uiNotificationTypeSelectorArrow);
        uiNotificationTypeLayout.add(uiNotificationTypeLay);
        
        uiField.add(uiNotificationTypeLayout);
        
        uiNotificationLayout = Layouts.createLinearLayout();
        uiNotificationLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiNotificationLayout.setOrientation(Orientation.VERTICAL);
        // Hidden at construction, so the form first shows only the notification type selector.
        uiNotificationLayout.setVisible(false);
        uiNotificationLayout.layoutParams().setMargins(new Margins(15, 0, 15, 0));
        
        uiNotificationLabel = Widgets.createLabel();
        uiNotificationLabel.setText(Strings.NOTIFICATION);
        uiNotificationLabel.layoutParams().setMargins(new Margins(0, 4, 0, 0));
        uiNotificationLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiNotificationLabel.setTextColor(Color.BLACK);
        uiNotificationLayout.add(uiNotificationLabel);
        
        uiNotificationLay = Layouts.createLinearLayout();
        uiNotificationLay.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiNotificationLay.setBackgroundColor(Color.BLACK);
        uiNotificationSelector = Widgets.createButton();
        // Also starts with the no-notification text, like the type selector above.
        uiNotificationSelector.setText(Strings.NO_NOTIFICATION);
        uiNotificationSelector.layoutParams().setSize(LayoutParams.FILL_PARENT,40);
        uiNotificationSelector.setFont(Resources.getFont(FontFamily.DEFAULT,16, FontStyle.NORMAL));
        uiNotificationSelector.setTextColor(Color.BLACK);
        uiNotificationSelector.layoutParams().setWeight(1.0F);
        uiNotificationSelector.setAlignment(HorizontalAlignment.LEFT);
        uiNotificationSelector.setPadding(new Margins(10, 0, 10, 0));
        uiNotificationSelector.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_select_bg_long.png"));
        uiNotificationLay.add(uiNotificationSelector);
        uiNotificationSelectorArrow = Widgets.createButton();
        uiNotificationSelectorArrow.layoutParams().setSize(32, 40);
        uiNotificationSelectorArrow.layoutParams().setWeight(0.0F);
        uiNotificationSelectorArrow.setTextColor(Color.BLACK);
        uiNotificationSelectorArrow.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_select_arrow.png"));
        uiNotificationLay.add(uiNotificationSelectorArrow);
        uiNotificationLayout.add(uiNotificationLay);    
        
        uiField.add(uiNotificationLayout);
        
        uiCommentsLayout = Layouts.createLinearLayout();
        uiCommentsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCommentsLayout.setOrientation(Orientation.VERTICAL);
        // The 5-unit bottom margin separates the comments block from the button's own 15-unit
        // margin.
        uiCommentsLayout.layoutParams().setMargins(new Margins(15, 0, 15, 5));
        
        uiCommentsLabel = Widgets.createLabel();
        uiCommentsLabel.setText(Strings.COMMENT);
        uiCommentsLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiCommentsLabel.layoutParams().setMargins(new Margins(0, 4, 5, 0));
        // Eighteen point, larger than the 16 used by the other section labels.
        uiCommentsLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiCommentsLabel.setTextColor(Color.BLACK);
        uiCommentsLayout.add(uiCommentsLabel);
        uiCommentsTextArea=Widgets.createTextArea();
        // Wraps its content height, unlike the input lines, which are fixed at 40.
        uiCommentsTextArea.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCommentsTextArea.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiCommentsTextArea.setHint(Strings.COMMENT);
        uiCommentsLayout.add(uiCommentsTextArea);      
        uiField.add(uiCommentsLayout);
        
        uiBookButtonBackground = Layouts.createLinearLayout();
    	// A 150 by 50 colored block (10, 156, 206) with 15 units on every side. The button inside
    	// has the same size, so its background image covers the block exactly.
    	uiBookButtonBackground.layoutParams().setSize(150, 50);
    	uiBookButtonBackground.setBackgroundColor(new Color(10, 156, 206));
    	uiBookButtonBackground.layoutParams().setMargins(new Margins(15, 15, 15, 15));
    	uiBookButton = Widgets.createButton();
        uiBookButton.layoutParams().setSize(150, 50);
        uiBookButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD ));
        // The text uses the same blue as the background block behind the button image.
        uiBookButton.setTextColor(new Color(10, 156, 206));
        uiBookButton.setBackgroundImage(Resources.getImage("myapps_modules_servicebooking_accept_button.png"));
		uiBookButton.setText(Strings.NEXT);
		uiBookButtonBackground.add(uiBookButton);
        uiField.add(uiBookButtonBackground);
        
        // Assembly runs inside-out: the column goes into the margins layout, that goes into the
        // scroll area, and the scroll area goes last into uiMainLayout, below the step header.
        uiMarginsLayout.add(uiField);
        uiScrollLayout.add(uiMarginsLayout);
        uiMainLayout.add(uiScrollLayout);			
		// Registration comes only after every final field has been assigned, so a language
		// callback never meets an unset widget.
		I18N.addWeakLanguageChangeListener(this);
	}
    
    @Override
	public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
		uiFullNameLabel.setText(Strings.FULL_NAME);
		uiFullNameInputLine.setHint(Strings.FULL_NAME);
        uiPhoneLabel.setText(Strings.PHONE);
        uiPhoneInputLine.setHint(Strings.PHONE_HINT);
        uiPhoneExample.setText((Strings.PHONE_EXAMPLE));
        uiEmailLabel.setText(Strings.EMAIL);
        uiEmailInputLine.setHint(Strings.EMAIL);
        uiNotificationTypeLabel.setText(Strings.NOTIFICATION_TYPE);
        uiNotificationTypeSelector.setText(Strings.NO_NOTIFICATION);
        uiNotificationLabel.setText(Strings.NOTIFICATION);
        uiNotificationSelector.setText(Strings.NO_NOTIFICATION);
        uiCommentsLabel.setText(Strings.COMMENT);
        uiCommentsTextArea.setHint(Strings.COMMENT);
        uiBookButton.setText(Strings.NEXT);
    }

}
