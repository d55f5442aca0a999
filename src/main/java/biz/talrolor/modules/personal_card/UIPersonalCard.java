/*
 * Builds a vertical personal-card screen. A title bar sits above a scroll area, which holds a
 * centred column: a 180 by 180 logo slot framed by a border image, two bold name lines, a thin
 * divider, then captioned sections for birthday, address, phones, emails, messengers and site. The
 * constructor creates, styles and nests every widget exactly once, so each final field is wired
 * before it returns. The five captions take their text from Strings. The name labels, value labels
 * and site button get no text here, and the phone, email and messenger containers get no children.
 * Registering with I18N is the constructor's last step, and onLanguageChanged reapplies the five
 * caption strings.
 */
package biz.talrolor.modules.personal_card;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.AbsoluteLayout;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

/**
 * The widget references are protected and final, so they stay fixed after construction, while the
 * widgets' text and children can still be changed through them.
 */
public class UIPersonalCard implements LanguageChangeListener {

    /**
     * UI containers.
     */
    protected final LinearLayout uiMain;
    protected final TitleBar uiTitleBar;
    /**
     * Its only child is uiDataLayout, so the card body scrolls while uiTitleBar, a sibling inside
     * uiMain, stays outside the scrolled area.
     */
    protected final ScrollLayout uiScrollLayout;

    /**
     * Centred vertical column that receives every section; the order of its add calls in the
     * constructor is the top-to-bottom order on screen.
     */
    protected final LinearLayout uiDataLayout;

    /**
     * Header column that contains only uiAbsoluteLogo; the name lines live in the separate
     * uiFioContainer added after it.
     */
    protected final LinearLayout uiCardLayout;
    protected final AbsoluteLayout uiAbsoluteLogo;
    /**
     * Empty 180 by 180 slot placed in uiAbsoluteLogo before uiBorderImage; the constructor gives
     * it no content.
     */
    protected final SimpleLayout uiLogoContainer;
    protected final ImageView uiBorderImage;
    protected final LinearLayout uiFioContainer;
    protected final Label uiLastName;
    protected final Label uiName;

    /**
     * Strip only 2 high whose background is the line image repeated horizontally, giving a divider
     * between the names and the detail sections.
     */
    protected final LinearLayout uiLine;

    protected final LinearLayout uiBirthday;
    protected final Label uiBirthdayLabel;
    protected final Label uiBirthdayValueLabel;

    protected final LinearLayout uiLocation;
    protected final Label uiAddressLabel;
    protected final Label uiAddressValueLabel;

    /**
     * Row of two vertical columns, each with weight 1; both columns start with no children.
     */
    protected final LinearLayout uiPhonesLayout;
    protected final LinearLayout uiPhonesLeft;
    protected final LinearLayout uiPhonesRight;

    protected final LinearLayout uiEmailsLayout;
    protected final Label uiEmailLabel;
    /**
     * Container under the e-mail caption that gets a size but no orientation and no children in
     * the constructor.
     */
    protected final LinearLayout uiEmails;

    /**
     * Same two-column arrangement as uiPhonesLayout, except that the right column has no extra
     * left margin.
     */
    protected final LinearLayout uiMessengersLayout;
    protected final LinearLayout uiMessengersLeft;
    protected final LinearLayout uiMessengersRight;

    protected final LinearLayout uiSite;
    protected final Label uiSiteLabel;
    /**
     * The site value is a Button rather than a Label, and it is created with no text.
     */
    protected final Button uiSiteValueButton;

    /**
     * Each widget is created, sized and styled, then attached to its parent before the next
     * section starts. Protected, so only subclasses and classes in this package can construct it.
     */
    protected UIPersonalCard() {
        uiMain = Layouts.createLinearLayout();
        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.setText(Strings.TITLE);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.add(uiTitleBar);

        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The background colour (255, 255, 255) is set on the scroll layout, not on the card
        // column inside it.
        uiScrollLayout.setBackgroundColor(new Color(255, 255, 255));

        uiDataLayout = Layouts.createLinearLayout();
        uiDataLayout.setOrientation(Orientation.VERTICAL);
        uiDataLayout.setAlignment(Alignment.CENTER);
        uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiCardLayout = Layouts.createLinearLayout();
        uiCardLayout.setOrientation(Orientation.VERTICAL);
        uiCardLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCardLayout.layoutParams().setMargins(new Margins(10, 10, 10, 5));
        uiCardLayout.setAlignment(Alignment.CENTER);

        uiAbsoluteLogo = Layouts.createAbsoluteLayout();
        // The logo area is fixed at 180 by 180, and both of its children are given the same size.
        uiAbsoluteLogo.layoutParams().setSize(180, 180);

        uiLogoContainer = Layouts.createSimpleLayout();
        uiLogoContainer.layoutParams().setSize(180, 180);
        uiAbsoluteLogo.add(uiLogoContainer);

        uiBorderImage = Widgets.createImageView();
        uiBorderImage.layoutParams().setSize(180, 180);
        uiBorderImage.setImage(Resources.getImage("myapps_modules_personal_card_border.png"));
        uiBorderImage.setAspectRatioMode(AspectRatioMode.KEEP_BY_EXPANDING);
        uiAbsoluteLogo.add(uiBorderImage);

        // Adding the card layout to uiDataLayout before uiFioContainer puts the logo above the
        // name lines.
        uiCardLayout.add(uiAbsoluteLogo);

        uiDataLayout.add(uiCardLayout);

        uiFioContainer = Layouts.createLinearLayout();
        uiFioContainer.setAlignment(Alignment.CENTER_TOP);
        uiFioContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFioContainer.setOrientation(Orientation.VERTICAL);
        uiFioContainer.layoutParams().setMargins(new Margins(10, 0, 10, 10));

        uiLastName = Widgets.createLabel();
        uiLastName.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Surname and first name share a bold 18 font, larger than the normal 14 used by every
        // caption and value below.
        uiLastName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiLastName.setTextColor(new Color(0, 0, 0));
        uiFioContainer.add(uiLastName);

        uiName = Widgets.createLabel();
        uiName.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiName.setTextColor(new Color(0, 0, 0));
        uiFioContainer.add(uiName);

        uiDataLayout.add(uiFioContainer);

        uiLine = Layouts.createLinearLayout();
        // A fixed height of 2 with FILL_PARENT width keeps the divider a thin full-width line
        // inside its 10-unit side margins.
        uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
        uiLine.layoutParams().setMargins(new Margins(10, 5, 10, 5));
        uiLine.setBackgroundImage(Resources.getImage("myapps_modules_personal_card_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));

        uiDataLayout.add(uiLine);

        uiBirthday = Layouts.createLinearLayout();
        uiBirthday.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiBirthday.setOrientation(Orientation.VERTICAL);
        uiBirthday.layoutParams().setMargins(new Margins(20, 5, 20, 10));
        // The birthday and address sections use identical margins and left alignment, so their
        // captions line up.
        uiBirthday.setAlignment(Alignment.CENTER_LEFT);

        uiBirthdayLabel = Widgets.createLabel();
        uiBirthdayLabel.setText(Strings.BIRTHDAY);
        uiBirthdayLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiBirthdayLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        // Captions share colour (192, 192, 192) and values use (0, 0, 0), which sets each caption
        // apart from its value.
        uiBirthdayLabel.setTextColor(new Color(192, 192, 192));
        uiBirthday.add(uiBirthdayLabel);

        uiBirthdayValueLabel = Widgets.createLabel();
        // Value labels span the full width with FILL_PARENT, while captions only wrap their text.
        uiBirthdayValueLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiBirthdayValueLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiBirthdayValueLabel.setTextColor(new Color(0, 0, 0));
        uiBirthday.add(uiBirthdayValueLabel);

        uiDataLayout.add(uiBirthday);

        uiLocation = Layouts.createLinearLayout();
        uiLocation.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiLocation.setOrientation(Orientation.VERTICAL);
        uiLocation.layoutParams().setMargins(new Margins(20, 5, 20, 10));
        uiLocation.setAlignment(Alignment.CENTER_LEFT);

        uiAddressLabel = Widgets.createLabel();
        uiAddressLabel.setText(Strings.ADDRESS);
        uiAddressLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiAddressLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiAddressLabel.setTextColor(new Color(192, 192, 192));
        uiLocation.add(uiAddressLabel);

        uiAddressValueLabel = Widgets.createLabel();
        uiAddressValueLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiAddressValueLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiAddressValueLabel.setTextColor(new Color(0, 0, 0));
        uiLocation.add(uiAddressValueLabel);

        uiDataLayout.add(uiLocation);

        uiPhonesLayout = Layouts.createLinearLayout();
        // Horizontal orientation puts uiPhonesLeft and uiPhonesRight side by side.
        uiPhonesLayout.setOrientation(Orientation.HORIZONTAL);
        uiPhonesLayout.layoutParams().setMargins(new Margins(20, 5, 20, 10));
        uiPhonesLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiPhonesLeft = Layouts.createLinearLayout();
        uiPhonesLeft.setOrientation(Orientation.VERTICAL);
        // Both phone columns carry weight 1 and start at WRAP_CONTENT width, so the row divides
        // between them with equal weights.
        uiPhonesLeft.layoutParams().setWeight(1);
        uiPhonesLeft.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPhonesLeft.setAlignment(Alignment.CENTER_LEFT);
        uiPhonesLayout.add(uiPhonesLeft);

        uiPhonesRight = Layouts.createLinearLayout();
        uiPhonesRight.setOrientation(Orientation.VERTICAL);
        uiPhonesRight.layoutParams().setWeight(1);
        // Only the right phone column gets a margin of 5 on its first side, which separates the
        // two columns.
        uiPhonesRight.layoutParams().setMargins(new Margins(5, 0, 0, 0));
        uiPhonesRight.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPhonesRight.setAlignment(Alignment.CENTER_LEFT);
        uiPhonesLayout.add(uiPhonesRight);

        uiDataLayout.add(uiPhonesLayout);

        uiEmailsLayout = Layouts.createLinearLayout();
        uiEmailsLayout.setOrientation(Orientation.VERTICAL);
        // The top margin here is 0, while the phone row above uses 5.
        uiEmailsLayout.layoutParams().setMargins(new Margins(20, 0, 20, 10));
        uiEmailsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiEmailLabel = Widgets.createLabel();
        uiEmailLabel.setText(Strings.EMAIL);
        uiEmailLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiEmailLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiEmailLabel.setTextColor(new Color(192, 192, 192));
        uiEmailsLayout.add(uiEmailLabel);

        uiEmails = Layouts.createLinearLayout();
        // uiEmails has no orientation set, unlike the other containers in this class.
        uiEmails.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiEmailsLayout.add(uiEmails);

        uiDataLayout.add(uiEmailsLayout);

        uiMessengersLayout = Layouts.createLinearLayout();
        uiMessengersLayout.setOrientation(Orientation.HORIZONTAL);
        uiMessengersLayout.layoutParams().setMargins(new Margins(20, 5, 20, 10));
        uiMessengersLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiMessengersLeft = Layouts.createLinearLayout();
        uiMessengersLeft.setOrientation(Orientation.VERTICAL);
        uiMessengersLeft.layoutParams().setWeight(1);
        uiMessengersLeft.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiMessengersLeft.setAlignment(Alignment.CENTER_LEFT);
        uiMessengersLayout.add(uiMessengersLeft);

        uiMessengersRight = Layouts.createLinearLayout();
        uiMessengersRight.setOrientation(Orientation.VERTICAL);
        // Unlike uiPhonesRight, this column has no margin, so the two messenger columns sit flush.
        uiMessengersRight.layoutParams().setWeight(1);
        uiMessengersRight.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiMessengersRight.setAlignment(Alignment.CENTER_LEFT);
        uiMessengersLayout.add(uiMessengersRight);

        uiDataLayout.add(uiMessengersLayout);

        uiSite = Layouts.createLinearLayout();
        uiSite.setOrientation(Orientation.VERTICAL);
        uiSite.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiSite.layoutParams().setMargins(new Margins(20, 0, 20, 10));

        uiSiteLabel = Widgets.createLabel();
        uiSiteLabel.setText(Strings.SITE);
        // The site caption spans the full width, unlike the other captions, which wrap their
        // content.
        uiSiteLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiSiteLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiSiteLabel.setTextColor(new Color(192, 192, 192));
        uiSite.add(uiSiteLabel);

        uiSiteValueButton = Widgets.createButton();
        uiSiteValueButton.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiSiteValueButton.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiSiteValueButton.setTextColor(new Color(0, 0, 0));
        uiSite.add(uiSiteValueButton);

        uiDataLayout.add(uiSite);

        // uiDataLayout is complete at this point, and it is attached as the scroll layout's single
        // child.
        uiScrollLayout.add(uiDataLayout);

        // uiMain ends up with two children in order: the title bar, then the scroll layout.
        uiMain.add(uiScrollLayout);

        // Registering after every field is assigned means onLanguageChanged only ever touches
        // constructed widgets.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.TITLE);
        uiBirthdayLabel.setText(Strings.BIRTHDAY);
        uiAddressLabel.setText(Strings.ADDRESS);
        uiEmailLabel.setText(Strings.EMAIL);
        uiSiteLabel.setText(Strings.SITE);
    }
}
