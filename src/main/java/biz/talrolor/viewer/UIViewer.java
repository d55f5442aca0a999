/*
 * Builds the viewer screen as a widget tree in the constructor and keeps each widget in a
 * protected final field. The root layout holds a scroll layout, which holds a vertical main
 * layout: logo, two title labels, a service button, a stretching padding layout, a menu row with
 * the ID input, a go button and a help button, and a status line whose spinner, title and icon
 * start hidden. Texts come from the static Strings fields at construction, and onLanguageChanged
 * copies the current Strings values back into four of the widgets.
 */
package biz.talrolor.viewer;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.SpinnerColor;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.SpinnerWidget;
import biz.talrolor.ui.widgets.Widgets;

public class UIViewer implements LanguageChangeListener {
    /**
     * Created in the field initializer so the constructor can configure it first and attach the
     * scroll layout to it last.
     */
    protected final LinearLayout uiRootLayout = Layouts.createLinearLayout();
    protected final ScrollLayout uiScrollLayout;
    protected final LinearLayout uiMainLayout;
    protected final LinearLayout uiLogoContainer;
    protected final ImageButton uiLogo;
    protected final Label uiTitleTextFirst;
    protected final Label uiTitleTextSecond;
    protected final Button uiTitleTextService;
    protected final SimpleLayout uiPaddingLayout;
    protected final LinearLayout uiMenu;
    protected final LinearLayout uiLeft;
    protected final LinearLayout uiCenter;
    protected final LinearLayout uiInputBorder;
    protected final InputLine uiInputLine;
    protected final Button uiGoButton;
    protected final LinearLayout uiRight;
    protected final ImageButton uiHelpButton;
    protected final LinearLayout uiMainLine;
    protected final SpinnerWidget uiSpinner;
    protected final Label uiTitle;
    protected final ImageView uiIcon;

	protected UIViewer() {
		// The main layout wraps its height so it can grow inside the scroll layout.
		uiRootLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiRootLayout.setAlignment(Alignment.CENTER);		
		
        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Weight 1 lets the scroll layout take the root's spare space.
        uiScrollLayout.layoutParams().setWeight(1.0f);
        uiScrollLayout.layoutParams().setAlignment(Alignment.CENTER);

		uiMainLayout = Layouts.createLinearLayout();
		uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMainLayout.setOrientation(Orientation.VERTICAL);
		uiMainLayout.setAlignment(Alignment.CENTER);

		uiLogoContainer = Layouts.createLinearLayout();
		uiLogoContainer.setOrientation(Orientation.VERTICAL);
        uiLogoContainer.setAlignment(Alignment.CENTER_BOTTOM);
		uiLogoContainer.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiLogo = Widgets.createImageButton();
        // The logo keeps its own size; the padding layout below is the only child of the main
        // layout given weight 1.
        uiLogo.layoutParams().setWeight(0.0f);
        uiLogoContainer.add(uiLogo);
        uiMainLayout.add(uiLogoContainer);

		uiTitleTextFirst = Widgets.createLabel();
		// This text is read once here; onLanguageChanged sets it again when the language changes.
		uiTitleTextFirst.setText(Strings.TITLE_TEXT_FIRST);
		uiTitleTextFirst.layoutParams().setWeight(0.0f);
		uiTitleTextFirst.layoutParams().setMargins(new Margins(10, 10, 10, 0));
		uiTitleTextFirst.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
		uiMainLayout.add(uiTitleTextFirst);

		uiTitleTextSecond = Widgets.createLabel();
		uiTitleTextSecond.setText(Strings.TITLE_TEXT_SECOND);
		uiTitleTextSecond.layoutParams().setWeight(0.0f);
		uiTitleTextSecond.layoutParams().setMargins(new Margins(10, 0, 10, 0));
		uiTitleTextSecond.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
		uiMainLayout.add(uiTitleTextSecond);

		// Only font, weight and margins are set here; this class gives the service button no text
		// and does not update it in onLanguageChanged.
		uiTitleTextService = Widgets.createButton();
		uiTitleTextService.layoutParams().setWeight(0.0f);
		uiTitleTextService.layoutParams().setMargins(new Margins(10, 0, 10, 0));
		uiTitleTextService.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.BOLD));
		uiMainLayout.add(uiTitleTextService);

        uiPaddingLayout = Layouts.createSimpleLayout();
        uiPaddingLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Weight 1 makes this empty layout absorb the main layout's spare height, pushing the menu
        // and status line apart from the title block.
        uiPaddingLayout.layoutParams().setWeight(1.0f);
        uiMainLayout.add(uiPaddingLayout);

		uiMenu = Layouts.createLinearLayout();
		uiMenu.layoutParams().setWeight(0.0f);
		uiMenu.layoutParams().setMargins(new Margins(0, 30, 0, 0));
		uiMenu.setAlignment(Alignment.CENTER);
		
		uiLeft = Layouts.createLinearLayout();
		// This empty 30-pixel-wide column matches the 30-pixel width of uiRight, so the centre
		// column sits midway in the menu row.
		uiLeft.layoutParams().setSize(30, 30);
		uiLeft.setOrientation(Orientation.VERTICAL);
		uiMenu.add(uiLeft);
		
		uiCenter = Layouts.createLinearLayout();
		uiCenter.setOrientation(Orientation.VERTICAL);		
		uiCenter.layoutParams().setMargins(new Margins(0, 0, 0, 0));		

		uiInputBorder = Layouts.createLinearLayout();
		// The border is 252 by 42 and the input line inside it is 250 by 40 with a 1-pixel margin
		// on each side, so 1 + 250 + 1 = 252 and 1 + 40 + 1 = 42, leaving a 1-pixel black frame
		// around the white field.
		uiInputBorder.layoutParams().setSize(252, 42);
		uiInputBorder.layoutParams().setMargins(new Margins(0, 0, 0, 0));
		uiInputBorder.setBackgroundColor(Color.BLACK);
		uiInputBorder.setAlignment(Alignment.CENTER);
		
		uiInputLine = Widgets.createInputLine();
		uiInputLine.layoutParams().setSize(250, 40);
		uiInputLine.setAlignment(Alignment.CENTER);
		uiInputLine.setBackgroundColor(Color.WHITE);
		// Requests the phone keyboard type for typing the ID.
		uiInputLine.setInputType(KeyboardType.PHONE);
		uiInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
		uiInputLine.setHint(Strings.ENTER_ID);
		uiInputLine.setTextColor(Color.BLACK);
		uiInputLine.setHintColor(new Color(205,205,205));		
		uiInputLine.layoutParams().setMargins(new Margins(1, 1, 1, 1));		
		uiInputBorder.add(uiInputLine);
		uiCenter.add(uiInputBorder);
		
		uiGoButton = Widgets.createButton();
		uiGoButton.setText(Strings.GO_BUTTON);
		uiGoButton.setTextColor(Color.WHITE);
		// Same 252 by 42 size as the input border, so the button and the framed field line up in
		// the centre column.
		uiGoButton.layoutParams().setSize(252, 42);
		uiGoButton.setBackgroundImage(Resources.getImage("viewer_button.png"));		
		uiGoButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));	
		uiGoButton.layoutParams().setMargins(new Margins(0, 5, 0, 0));

		uiCenter.add(uiGoButton);
		
		uiMenu.add(uiCenter);

		uiRight = Layouts.createLinearLayout();
		uiRight.setOrientation(Orientation.VERTICAL);
		// Height 89 equals the centre column: 42 for the input border, 5 for the go button's
		// margin and 42 for the button.
		uiRight.layoutParams().setSize(30, 89);
		
		uiHelpButton = Widgets.createImageButton();
		uiHelpButton.layoutParams().setSize(29, 29);
		// The image is scaled to the button's own 29 by 29 size, keeping its aspect ratio.
		uiHelpButton.setBackgroundImage(Resources.getImage("viewer_help.png").scale(29, 29, AspectRatioMode.KEEP));
		uiHelpButton.layoutParams().setMargins(new Margins(1, 6, 0, 0));
		uiHelpButton.layoutParams().setAlignment(Alignment.TOP_LEFT);
		uiRight.add(uiHelpButton);
		uiMenu.add(uiRight);
		uiMainLayout.add(uiMenu);
		
	    // The status line's three children are all created hidden here, and nothing in this class
	    // makes them visible.
	    uiMainLine = Layouts.createLinearLayout();
		uiMainLine.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    uiMainLine.setAlignment(Alignment.CENTER);
	    uiMainLine.layoutParams().setMargins(new Margins(10, 0, 10, 20));
	    uiMainLine.setOrientation(Orientation.VERTICAL);
	    uiMainLine.layoutParams().setWeight(0.0f);
        
        uiSpinner = Widgets.createSpinner();
        uiSpinner.setVisible(false);
        uiSpinner.setColor(SpinnerColor.LIGHT);
		uiSpinner.layoutParams().setMargins(new Margins(0, 0, 0, 5));
        uiMainLine.add(uiSpinner);
		
		uiTitle = Widgets.createLabel();
        uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.NORMAL));
		uiTitle.setTextColor(Color.BLACK);
        uiTitle.setVisible(false);
		uiTitle.layoutParams().setMargins(new Margins(0, 0, 0, 5));
		uiMainLine.add(uiTitle);			
        
        uiIcon = Widgets.createImageView();
		uiIcon.layoutParams().setSize(64, 64);
		uiIcon.setAspectRatioMode(AspectRatioMode.KEEP);
		uiIcon.setVisible(false);
        uiIcon.layoutParams().setMargins(new Margins(10, 0, 10, 0));
        uiMainLine.add(uiIcon);

		uiMainLayout.add(uiMainLine);		
		
		// The nesting order is fixed here: the main layout goes inside the scroll layout, and the
		// scroll layout goes inside the root.
		uiScrollLayout.add(uiMainLayout);
		uiRootLayout.add(uiScrollLayout);

        // Registered last, after every widget that onLanguageChanged touches has been assigned.
        I18N.addWeakLanguageChangeListener(this);
    }

	/**
	 * Reads whatever the Strings fields hold at call time; the spinner, status title, icon,
	 * service button and help button are not touched.
	 */
	public void onLanguageChanged(final Language language) {
		uiTitleTextFirst.setText(Strings.TITLE_TEXT_FIRST);
		uiTitleTextSecond.setText(Strings.TITLE_TEXT_SECOND);
		uiInputLine.setHint(Strings.ENTER_ID);
		uiGoButton.setText(Strings.GO_BUTTON);
	}	
}
