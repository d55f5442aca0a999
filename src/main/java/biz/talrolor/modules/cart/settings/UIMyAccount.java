/*
 * Builds the widget tree for a form that collects payment and delivery choices, contact details,
 * an address, a promo code and comments, and keeps its localized texts current. The protected
 * constructor creates every widget once and nests them into a vertical root: a title bar above a
 * white scrolling column. Each widget is stored in a protected final field, so subclasses can fill
 * in values, show the hidden sections and attach behaviour to the same objects. The column holds,
 * in order: payment choice, delivery choice with price details, name, phone, email, city, street,
 * a plot and flat pair, promo code, comments and a save button. As its last step the constructor
 * registers the instance with I18N, and from then on onLanguageChanged reapplies every localized
 * caption, selector prompt and hint.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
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
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextArea;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

/**
 * All state is the set of widget references, and each one is final and assigned exactly once in
 * the constructor. A subclass can therefore rely on every field being assigned, and the whole tree
 * being assembled, once the super constructor returns.
 */
public class UIMyAccount implements LanguageChangeListener {

    /**
     * Root of the tree and the only widget here that is never added to another container, so it is
     * the one to attach to a screen. It is vertical and fills its parent, with the title bar first
     * and the scroll layout second.
     */
    protected final LinearLayout uiMainLayout;

    protected final TitleBar uiTitleBar;

    /**
     * Takes the space under the title bar and scrolls uiField, which is its only child.
     */
    protected final ScrollLayout uiScrollLayout;

    /**
     * Vertical, centred, white column that receives every form section. The order of the
     * uiField.add calls in the constructor is the order on screen, so moving a section means
     * moving its add call.
     */
    protected final LinearLayout uiField;
    protected final LinearLayout uiPaymentMethodLayout;

    /**
     * Each labelled section repeats one pattern. A label row holds a bold size-18 caption and, for
     * required entries, a red star. Below it sits an outer border layout containing an inner
     * layout, inset by 1 on every side, that holds the actual control.
     */
    protected final LinearLayout uiPaymentLabelLayout;
    protected final Label uiPaymentLabel;
    protected final Label uiPaymentStar;

    /**
     * Outer box of the payment selector; the inner uiPaymentLay sits 1 unit in from each of its
     * edges.
     */
    protected final SimpleLayout uiPaymentBorderLayout;
    protected final LinearLayout uiPaymentLay;
    /**
     * Row with a fixed height of 40 and a black background that carries the selector text button
     * and the narrow arrow button next to it.
     */
    protected final LinearLayout uiPaymentContainer;
    /**
     * Shows the CHOOSE_TYPE prompt until other code changes it. onLanguageChanged sets CHOOSE_TYPE
     * again unconditionally, so any chosen type name written here is replaced whenever the
     * language changes.
     */
    protected final Button uiPaymentSelector;
    /**
     * Sized 25 by 40 with weight 0, and given no text or image here.
     */
    protected final Button uiPaymentSelectorArrow;

    /**
     * Info row made of a 20 by 20 icon button and a grey size-15 text button with the
     * PAYMENT_ABOUT caption; the row starts hidden.
     */
    protected final LinearLayout uiPaymentInfoLayout;
    protected final ImageButton uiPaymentInfoButton;
    protected final Button uiPaymentInfoLabelButton;
    /**
     * Delivery section wrapper, built the same way as the payment section with one addition, the
     * uiDeliverySettings block of price details.
     */
    protected final LinearLayout uiDeliveryTypeLayout;

    protected final LinearLayout uiDeliveryLabelLayout;
    protected final Label uiDeliveryLabel;
    protected final Label uiDeliveryStar;

    protected final SimpleLayout uiDeliveryBorderLayout;
    protected final LinearLayout uiDeliveryLay;
    protected final LinearLayout uiDeliveryContainer;
    protected final Button uiDeliverySelector;
    protected final Button uiDeliverySelectorArrow;

    protected final LinearLayout uiDeliveryInfoLayout;
    protected final ImageButton uiDeliveryInfoButton;
    protected final Button uiDeliveryInfoLabelButton;
    /**
     * Vertical block of two caption and value label pairs; only the two captions receive text in
     * this class.
     */
    protected final LinearLayout uiDeliverySettings;

    protected final Label uiDeliveryPriceLabel;
    /**
     * Value label for the delivery price. It gets no text in the constructor or in
     * onLanguageChanged, so whichever code shows delivery details must set it. It is also created
     * without setFont, unlike its bold caption.
     */
    protected final Label uiDeliveryPrice;

    protected final Label uiDeliveryFreePriceThresholdLabel;
    /**
     * Value label for the free-delivery threshold, filled in the same way as uiDeliveryPrice. Its
     * fourth margin value is 8, where the three labels above it use 0.
     */
    protected final Label uiDeliveryFreePriceThreshold;

    protected final LinearLayout uiFirstNameLayout;
    protected final LinearLayout uiFirstNameLabelLayout;
    protected final Label uiFirstNameLabel;
    protected final Label uiFirstNameStar;
    protected final SimpleLayout uiFirstNameBorderLayout;
    /**
     * Inner box with a light grey (238, 238, 238) background behind the input line. The name,
     * phone, email, city, street, plot and flat boxes all use this same colour.
     */
    protected final SimpleLayout uiFirstNameLay;
    protected final InputLine uiFirstNameInputLine;

    protected final LinearLayout uiPhoneLayout;
    protected final LinearLayout uiPhoneLabelLayout;
    protected final Label uiPhoneLabel;
    protected final Label uiPhoneLabelStar;
    protected final SimpleLayout uiPhoneBorderLayout;
    protected final SimpleLayout uiPhoneLay;
    protected final InputLine uiPhoneInputLine;

    protected final LinearLayout uiEmailLayout;
    protected final LinearLayout uiEmailLabelLayout;
    protected final Label uiEmailLabel;
    protected final SimpleLayout uiEmailBorderLayout;
    protected final SimpleLayout uiEmailLay;
    protected final InputLine uiEmailInputLine;

    protected final LinearLayout uiCityLayout;
    protected final LinearLayout uiCityLabelLayout;
    protected final Label uiCityLabel;
    protected final SimpleLayout uiCityBorderLayout;
    protected final SimpleLayout uiCityLay;
    protected final InputLine uiCityInputLine;

    protected final LinearLayout uiStreetLayout;
    protected final LinearLayout uiStreetLabelLayout;
    protected final Label uiStreetLabel;
    protected final Label uiStreetLabelStar;
    protected final SimpleLayout uiStreetBorderLayout;
    protected final SimpleLayout uiStreetLay;
    protected final InputLine uiStreetInputLine;

    /**
     * Holds both the plot and the flat sections and is added to uiField as a single entry. Both
     * children carry weight 1.0, so they get equal shares along this layout's axis, which is left
     * at the layout's default orientation.
     */
    protected final LinearLayout uiPlotFlatLayout;
    protected final LinearLayout uiPlotLayout;
    protected final LinearLayout uiPlotLabelLayout;
    protected final Label uiPlotLabel;
    protected final Label uiPlotLabelStar;
    protected final SimpleLayout uiPlotBorderLayout;
    protected final SimpleLayout uiPlotLay;
    protected final InputLine uiPlotInputLine;

    protected final LinearLayout uiFlatLayout;
    protected final LinearLayout uiFlatLabelLayout;
    protected final Label uiFlatLabel;
    protected final Label uiFlatLabelStar;
    protected final SimpleLayout uiFlatBorderLayout;
    protected final SimpleLayout uiFlatLay;
    protected final InputLine uiFlatInputLine;
    /**
     * Promo-code section. It puts its input line directly into the section, with margins, instead
     * of inside a border layout and grey box as the address inputs do.
     */
    protected final LinearLayout uiPromoLayout;
    protected final Label uiPromoLabel;
    protected final InputLine uiPromoInputLine;

    /**
     * Comments section. Its multi-line TextArea wraps its content in height instead of using the
     * fixed 40 of the input lines.
     */
    protected final LinearLayout uiCommentsLayout;
    protected final Label uiCommentsLabel;
    protected final TextArea uiCommentsTextArea;
    /**
     * Green (0, 205, 35) box around the save button. It wraps its content and uiField centres its
     * children, so the button keeps its fixed 150 by 40 size instead of stretching across the
     * column.
     */
    protected final LinearLayout uiSaveButtonContainer;
    /**
     * Drawn with a background image. Its text colour matches the container's green, and it
     * receives no text in the constructor or in onLanguageChanged.
     */
    protected final Button uiSaveButton;

    /**
     * Protected, so only subclasses or classes in this package can create an instance. The tree is
     * built bottom-up, one section at a time: each widget is configured and then added to its
     * parent, and each finished section is then added to uiField. uiField goes into the scroll
     * layout, and the scroll layout into the root, only after every section exists.
     */
    protected UIMyAccount() {
        uiMainLayout = Layouts.createLinearLayout();
        // Vertical orientation is what stacks the title bar above the scroll layout.
        uiMainLayout.setOrientation(Orientation.VERTICAL);
        // Fills its parent both ways, so the scroll layout has the parent's full height minus the
        // title bar to use.
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // Title bar
        uiTitleBar = Widgets.createTitleBar();
        // Localized title; onLanguageChanged sets it again from the same constant.
        uiTitleBar.setText(Strings.SETTINGS_MY_ACCOUNT);
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Wrapped height and weight 0 give the title bar no share of spare space, which leaves the
        // rest to the scroll layout.
        uiTitleBar.layoutParams().setWeight(0.0f);
        uiMainLayout.add(uiTitleBar);

        // Scroll Layout
        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Setting white both here and on uiField gives the scroll area one colour, even where the
        // column is shorter than the visible area.
        uiScrollLayout.setBackgroundColor(new Color(255, 255, 255));

        // Field
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Centring only affects children narrower than the column, in practice the wrap-content
        // save button container; sections set to FILL_PARENT span the full width anyway.
        uiField.setAlignment(Alignment.CENTER);
        uiField.setBackgroundColor(new Color(255, 255, 255));
        uiField.layoutParams().setMargins(new Margins(0, 5, 0, 15));

        // Payment
        uiPaymentMethodLayout = Layouts.createLinearLayout();
        uiPaymentMethodLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPaymentMethodLayout.setOrientation(Orientation.VERTICAL);
        // Starts hidden, and nothing in this class calls setVisible(true) on it. The delivery
        // section, both info rows and the promo section start hidden in the same way, so a
        // subclass or package code must reveal them.
        uiPaymentMethodLayout.setVisible(false);
        uiPaymentMethodLayout.layoutParams().setMargins(new Margins(0, 5, 0, 5));

        uiPaymentLabelLayout = Layouts.createLinearLayout();
        uiPaymentLabelLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPaymentLabel = Widgets.createLabel();
        uiPaymentLabel.setText(Strings.SETTINGS_PAY);
        uiPaymentLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiPaymentLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPaymentLabel.setTextColor(Color.BLACK);
        uiPaymentLabelLayout.add(uiPaymentLabel);

        uiPaymentStar = Widgets.createLabel();
        // The star is a literal "*" in red, not a localized string, so onLanguageChanged leaves it
        // alone. Stars appear on payment, delivery, first name, phone, street, plot and flat;
        // email, city, promo and comments have none.
        uiPaymentStar.setText("*");
        uiPaymentStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiPaymentStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPaymentStar.setTextColor(Color.RED);
        uiPaymentLabelLayout.add(uiPaymentStar);
        uiPaymentMethodLayout.add(uiPaymentLabelLayout);

        uiPaymentBorderLayout = Layouts.createSimpleLayout();
        uiPaymentBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiPaymentBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiPaymentLay = Layouts.createLinearLayout();
        uiPaymentLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPaymentLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));

        uiPaymentContainer = Layouts.createLinearLayout();
        // The container, the selector and the arrow all use a height of 40; keep the three equal
        // when changing any one of them.
        uiPaymentContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiPaymentContainer.layoutParams().setMargins(new Margins(0, 5, 0, 5));
        uiPaymentContainer.setBackgroundColor(Color.BLACK);

        uiPaymentSelector = Widgets.createButton();
        uiPaymentSelector.setText(Strings.CHOOSE_TYPE);
        uiPaymentSelector.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiPaymentSelector.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiPaymentSelector.setTextColor(Color.BLACK);
        uiPaymentSelector.setPadding(new Margins(10, 5, 10, 5));
        // Weight 1 here, against the arrow's weight 0, makes the selector the part that takes the
        // row's spare width while the arrow stays 25 wide.
        uiPaymentSelector.layoutParams().setWeight(1.0f);
        uiPaymentSelector.setAlignment(HorizontalAlignment.LEFT);
        uiPaymentContainer.add(uiPaymentSelector);

        uiPaymentSelectorArrow = Widgets.createButton();
        uiPaymentSelectorArrow.layoutParams().setSize(25, 40);
        uiPaymentSelectorArrow.layoutParams().setWeight(0.0f);
        uiPaymentSelectorArrow.setTextColor(Color.BLACK);
        uiPaymentContainer.add(uiPaymentSelectorArrow);

        uiPaymentLay.add(uiPaymentContainer);
        uiPaymentBorderLayout.add(uiPaymentLay);
        uiPaymentMethodLayout.add(uiPaymentBorderLayout);

        uiPaymentInfoLayout = Layouts.createLinearLayout();
        uiPaymentInfoLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPaymentInfoLayout.setVisible(false);
        uiPaymentInfoLayout.setAlignment(Alignment.CENTER_LEFT);

        uiPaymentInfoButton = Widgets.createImageButton();
        // Icon is loaded by file name from Resources; the delivery info button below loads the
        // same image file.
        uiPaymentInfoButton.setImage(Resources.getImage("myapps_modules_cart_info_icon.png"));
        uiPaymentInfoButton.layoutParams().setMargins(new Margins(8, 2, 2, 2));
        uiPaymentInfoButton.layoutParams().setSize(20, 20);
        uiPaymentInfoLayout.add(uiPaymentInfoButton);

        uiPaymentInfoLabelButton = Widgets.createButton();
        uiPaymentInfoLabelButton.setText(Strings.PAYMENT_ABOUT);
        uiPaymentInfoLabelButton.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiPaymentInfoLabelButton.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
        uiPaymentInfoLabelButton.setTextColor(new Color(168, 167, 162));
        uiPaymentInfoLayout.add(uiPaymentInfoLabelButton);

        // Section order is label row, then selector box, then info row.
        uiPaymentMethodLayout.add(uiPaymentInfoLayout);
        uiField.add(uiPaymentMethodLayout);

        // Delivery
        uiDeliveryTypeLayout = Layouts.createLinearLayout();
        uiDeliveryTypeLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiDeliveryTypeLayout.setOrientation(Orientation.VERTICAL);
        // Hidden from the start, like the payment section above.
        uiDeliveryTypeLayout.setVisible(false);
        uiDeliveryTypeLayout.layoutParams().setMargins(new Margins(0, 5, 0, 5));

        uiDeliveryLabelLayout = Layouts.createLinearLayout();
        uiDeliveryLabelLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiDeliveryLabel = Widgets.createLabel();
        uiDeliveryLabel.setText(Strings.SETTINGS_DELIVERY);
        uiDeliveryLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiDeliveryLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiDeliveryLabel.setTextColor(Color.BLACK);
        uiDeliveryLabelLayout.add(uiDeliveryLabel);

        uiDeliveryStar = Widgets.createLabel();
        uiDeliveryStar.setText("*");
        uiDeliveryStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiDeliveryStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiDeliveryStar.setTextColor(Color.RED);
        uiDeliveryLabelLayout.add(uiDeliveryStar);
        uiDeliveryTypeLayout.add(uiDeliveryLabelLayout);

        uiDeliveryBorderLayout = Layouts.createSimpleLayout();
        uiDeliveryBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiDeliveryBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiDeliveryLay = Layouts.createLinearLayout();
        uiDeliveryLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiDeliveryLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));

        uiDeliveryContainer = Layouts.createLinearLayout();
        uiDeliveryContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiDeliveryContainer.layoutParams().setMargins(new Margins(0, 5, 0, 5));
        uiDeliveryContainer.setBackgroundColor(Color.BLACK);

        uiDeliverySelector = Widgets.createButton();
        // Uses the same CHOOSE_TYPE prompt as the payment selector, and onLanguageChanged resets
        // both of them.
        uiDeliverySelector.setText(Strings.CHOOSE_TYPE);
        uiDeliverySelector.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiDeliverySelector.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiDeliverySelector.setTextColor(Color.BLACK);
        uiDeliverySelector.layoutParams().setWeight(1.0f);
        uiDeliverySelector.setAlignment(HorizontalAlignment.LEFT);
        uiDeliverySelector.setPadding(new Margins(10, 5, 10, 5));
        uiDeliveryContainer.add(uiDeliverySelector);

        uiDeliverySelectorArrow = Widgets.createButton();
        uiDeliverySelectorArrow.layoutParams().setSize(25, 40);
        uiDeliverySelectorArrow.layoutParams().setWeight(0.0f);
        uiDeliverySelectorArrow.setTextColor(Color.BLACK);
        uiDeliveryContainer.add(uiDeliverySelectorArrow);

        uiDeliveryLay.add(uiDeliveryContainer);
        uiDeliveryBorderLayout.add(uiDeliveryLay);
        uiDeliveryTypeLayout.add(uiDeliveryBorderLayout);

        uiDeliveryInfoLayout = Layouts.createLinearLayout();
        uiDeliveryInfoLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiDeliveryInfoLayout.setVisible(false);
        uiDeliveryInfoLayout.setAlignment(Alignment.CENTER_LEFT);

        uiDeliveryInfoButton = Widgets.createImageButton();
        uiDeliveryInfoButton.setImage(Resources.getImage("myapps_modules_cart_info_icon.png"));
        uiDeliveryInfoButton.layoutParams().setMargins(new Margins(8, 2, 2, 2));
        uiDeliveryInfoButton.layoutParams().setSize(20, 20);
        uiDeliveryInfoLayout.add(uiDeliveryInfoButton);

        uiDeliveryInfoLabelButton = Widgets.createButton();
        uiDeliveryInfoLabelButton.setText(Strings.DELIVERY_ABOUT);
        uiDeliveryInfoLabelButton.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiDeliveryInfoLabelButton.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
        uiDeliveryInfoLabelButton.setTextColor(new Color(168, 167, 162));
        uiDeliveryInfoLayout.add(uiDeliveryInfoLabelButton);
        uiDeliveryTypeLayout.add(uiDeliveryInfoLayout);

        uiDeliverySettings = Layouts.createLinearLayout();
        // Added to uiDeliveryTypeLayout after the info row, so the price details live inside the
        // hidden delivery section and appear or disappear with it.
        uiDeliverySettings.setOrientation(Orientation.VERTICAL);

        uiDeliveryPriceLabel = Widgets.createLabel();
        uiDeliveryPriceLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiDeliveryPriceLabel.setText(Strings.DELIVERY_PRICE);
        // Caption in bold dark grey; the value label under it uses the same margins and colour but
        // no explicit font.
        uiDeliveryPriceLabel.layoutParams().setMargins(new Margins(8, 8, 8, 0));
        uiDeliveryPriceLabel.setTextColor(Color.DARK_GRAY);
        uiDeliverySettings.add(uiDeliveryPriceLabel);

        uiDeliveryPrice = Widgets.createLabel();
        uiDeliveryPrice.layoutParams().setMargins(new Margins(8, 8, 8, 0));
        uiDeliveryPrice.setTextColor(Color.DARK_GRAY);
        uiDeliverySettings.add(uiDeliveryPrice);

        uiDeliveryFreePriceThresholdLabel = Widgets.createLabel();
        uiDeliveryFreePriceThresholdLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiDeliveryFreePriceThresholdLabel.setText(Strings.DELIVERY_THRESHOLD_PRICE);
        uiDeliveryFreePriceThresholdLabel.layoutParams().setMargins(new Margins(8, 8, 8, 0));
        uiDeliveryFreePriceThresholdLabel.setTextColor(Color.DARK_GRAY);
        uiDeliverySettings.add(uiDeliveryFreePriceThresholdLabel);

        uiDeliveryFreePriceThreshold = Widgets.createLabel();
        uiDeliveryFreePriceThreshold.layoutParams().setMargins(new Margins(8, 8, 8, 8));
        uiDeliveryFreePriceThreshold.setTextColor(Color.DARK_GRAY);
        uiDeliverySettings.add(uiDeliveryFreePriceThreshold);

        uiDeliveryTypeLayout.add(uiDeliverySettings);
        uiField.add(uiDeliveryTypeLayout);

        // First name
        uiFirstNameLayout = Layouts.createLinearLayout();
        uiFirstNameLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFirstNameLayout.setOrientation(Orientation.VERTICAL);

        uiFirstNameLabelLayout = Layouts.createLinearLayout();
        uiFirstNameLabelLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiFirstNameLabel = Widgets.createLabel();
        uiFirstNameLabel.setText(Strings.SETTINGS_NAME);
        uiFirstNameLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiFirstNameLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiFirstNameLabel.setTextColor(Color.BLACK);
        uiFirstNameLabelLayout.add(uiFirstNameLabel);

        uiFirstNameStar = Widgets.createLabel();
        uiFirstNameStar.setText("*");
        uiFirstNameStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiFirstNameStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiFirstNameStar.setTextColor(Color.RED);
        uiFirstNameLabelLayout.add(uiFirstNameStar);
        uiFirstNameLayout.add(uiFirstNameLabelLayout);

        uiFirstNameBorderLayout = Layouts.createSimpleLayout();
        uiFirstNameBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiFirstNameBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiFirstNameLay = Layouts.createSimpleLayout();
        uiFirstNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFirstNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiFirstNameLay.setBackgroundColor(new Color(238, 238, 238));

        uiFirstNameInputLine = Widgets.createInputLine();
        uiFirstNameInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiFirstNameInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        // Hint repeats the caption's string. onLanguageChanged reapplies both, so a change of key
        // has to be made in the constructor and in onLanguageChanged alike.
        uiFirstNameInputLine.setHint(Strings.SETTINGS_NAME);
        uiFirstNameInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiFirstNameLay.add(uiFirstNameInputLine);
        uiFirstNameBorderLayout.add(uiFirstNameLay);
        uiFirstNameLayout.add(uiFirstNameBorderLayout);
        uiField.add(uiFirstNameLayout);

        // Phone
        uiPhoneLayout = Layouts.createLinearLayout();
        uiPhoneLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPhoneLayout.setOrientation(Orientation.VERTICAL);

        // Unlike the first-name label row, this row gets no explicit size; WRAP_CONTENT is set on
        // the label itself and the row keeps the layout's default size. The email, city, street,
        // plot and flat rows follow this variant.
        uiPhoneLabelLayout = Layouts.createLinearLayout();
        uiPhoneLabel = Widgets.createLabel();
        uiPhoneLabel.setText(Strings.SETTINGS_PHONE);
        uiPhoneLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPhoneLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiPhoneLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPhoneLabel.setTextColor(Color.BLACK);
        uiPhoneLabelLayout.add(uiPhoneLabel);

        uiPhoneLabelStar = Widgets.createLabel();
        uiPhoneLabelStar.setText("*");
        uiPhoneLabelStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiPhoneLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPhoneLabelStar.setTextColor(Color.RED);
        uiPhoneLabelLayout.add(uiPhoneLabelStar);
        uiPhoneLayout.add(uiPhoneLabelLayout);

        uiPhoneBorderLayout = Layouts.createSimpleLayout();
        uiPhoneBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiPhoneBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiPhoneLay = Layouts.createSimpleLayout();
        uiPhoneLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPhoneLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiPhoneLay.setBackgroundColor(new Color(238, 238, 238));

        uiPhoneInputLine = Widgets.createInputLine();
        uiPhoneInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiPhoneInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiPhoneInputLine.setHint(Strings.SETTINGS_PHONE);
        uiPhoneInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiPhoneLay.add(uiPhoneInputLine);
        uiPhoneBorderLayout.add(uiPhoneLay);
        uiPhoneLayout.add(uiPhoneBorderLayout);
        uiField.add(uiPhoneLayout);

        // Email
        uiEmailLayout = Layouts.createLinearLayout();
        uiEmailLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiEmailLayout.setOrientation(Orientation.VERTICAL);

        uiEmailLabelLayout = Layouts.createLinearLayout();
        uiEmailLabel = Widgets.createLabel();
        // Email has no star, so its label row holds only the caption.
        uiEmailLabel.setText(Strings.SETTINGS_EMAIL);
        uiEmailLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiEmailLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiEmailLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiEmailLabel.setTextColor(Color.BLACK);
        uiEmailLabelLayout.add(uiEmailLabel);
        uiEmailLayout.add(uiEmailLabelLayout);

        uiEmailBorderLayout = Layouts.createSimpleLayout();
        uiEmailBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiEmailBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiEmailLay = Layouts.createSimpleLayout();
        uiEmailLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiEmailLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiEmailLay.setBackgroundColor(new Color(238, 238, 238));

        uiEmailInputLine = Widgets.createInputLine();
        uiEmailInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiEmailInputLine.layoutParams().setWeight(2.0f);
        uiEmailInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiEmailInputLine.setHint(Strings.SETTINGS_EMAIL);
        uiEmailInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiEmailLay.add(uiEmailInputLine);
        uiEmailBorderLayout.add(uiEmailLay);
        uiEmailLayout.add(uiEmailBorderLayout);
        uiField.add(uiEmailLayout);

        // City
        uiCityLayout = Layouts.createLinearLayout();
        uiCityLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCityLayout.setOrientation(Orientation.VERTICAL);

        uiCityLabelLayout = Layouts.createLinearLayout();
        uiCityLabel = Widgets.createLabel();
        // City has no star, so its label row holds only the caption.
        uiCityLabel.setText(Strings.SETTINGS_CITY);
        uiCityLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiCityLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiCityLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiCityLabel.setTextColor(Color.BLACK);
        uiCityLabelLayout.add(uiCityLabel);
        uiCityLayout.add(uiCityLabelLayout);

        uiCityBorderLayout = Layouts.createSimpleLayout();
        uiCityBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiCityBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiCityLay = Layouts.createSimpleLayout();
        uiCityLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCityLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiCityLay.setBackgroundColor(new Color(238, 238, 238));

        uiCityInputLine = Widgets.createInputLine();
        uiCityInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiCityInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiCityInputLine.setHint(Strings.SETTINGS_CITY);
        uiCityInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiCityLay.add(uiCityInputLine);
        uiCityBorderLayout.add(uiCityLay);
        uiCityLayout.add(uiCityBorderLayout);
        uiField.add(uiCityLayout);

        // Street
        uiStreetLayout = Layouts.createLinearLayout();
        uiStreetLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiStreetLayout.setOrientation(Orientation.VERTICAL);

        uiStreetLabelLayout = Layouts.createLinearLayout();
        uiStreetLabel = Widgets.createLabel();
        uiStreetLabel.setText(Strings.SETTINGS_STREET);
        uiStreetLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiStreetLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiStreetLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiStreetLabel.setTextColor(Color.BLACK);
        uiStreetLabelLayout.add(uiStreetLabel);
        // Street is required, so a red star follows the caption, as it does for phone.
        uiStreetLabelStar = Widgets.createLabel();
        uiStreetLabelStar.setText("*");
        uiStreetLabelStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiStreetLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiStreetLabelStar.setTextColor(Color.RED);
        uiStreetLabelLayout.add(uiStreetLabelStar);
        uiStreetLayout.add(uiStreetLabelLayout);

        uiStreetBorderLayout = Layouts.createSimpleLayout();
        uiStreetBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiStreetBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiStreetLay = Layouts.createSimpleLayout();
        uiStreetLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiStreetLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiStreetLay.setBackgroundColor(new Color(238, 238, 238));

        uiStreetInputLine = Widgets.createInputLine();
        uiStreetInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiStreetInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiStreetInputLine.setHint(Strings.SETTINGS_STREET);
        uiStreetInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiStreetLay.add(uiStreetInputLine);
        uiStreetBorderLayout.add(uiStreetLay);
        uiStreetLayout.add(uiStreetBorderLayout);
        uiField.add(uiStreetLayout);

        // Plot
        uiPlotFlatLayout = Layouts.createLinearLayout();
        // Only size is set; no orientation call is made, so the plot and flat sections are
        // arranged along the layout's default axis.
        uiPlotFlatLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPlotLayout = Layouts.createLinearLayout();
        uiPlotLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPlotLayout.setOrientation(Orientation.VERTICAL);
        // Weight 1.0 here and on uiFlatLayout is what splits the shared row 1:1 between the two
        // sections.
        uiPlotLayout.layoutParams().setWeight(1.0f);

        uiPlotLabelLayout = Layouts.createLinearLayout();
        uiPlotLabel = Widgets.createLabel();
        uiPlotLabel.setText(Strings.SETTINGS_PLOT);
        uiPlotLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPlotLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiPlotLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPlotLabel.setTextColor(Color.BLACK);
        uiPlotLabelLayout.add(uiPlotLabel);
        uiPlotLabelStar = Widgets.createLabel();
        uiPlotLabelStar.setText("*");
        uiPlotLabelStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiPlotLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPlotLabelStar.setTextColor(Color.RED);
        uiPlotLabelLayout.add(uiPlotLabelStar);
        uiPlotLayout.add(uiPlotLabelLayout);

        uiPlotBorderLayout = Layouts.createSimpleLayout();
        uiPlotBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiPlotBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiPlotLay = Layouts.createSimpleLayout();
        uiPlotLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPlotLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiPlotLay.setBackgroundColor(new Color(238, 238, 238));

        uiPlotInputLine = Widgets.createInputLine();
        uiPlotInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiPlotInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiPlotInputLine.setHint(Strings.SETTINGS_PLOT);
        uiPlotInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiPlotLay.add(uiPlotInputLine);
        uiPlotBorderLayout.add(uiPlotLay);
        uiPlotLayout.add(uiPlotBorderLayout);
        uiPlotFlatLayout.add(uiPlotLayout);

        // Flat
        uiFlatLayout = Layouts.createLinearLayout();
        uiFlatLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFlatLayout.setOrientation(Orientation.VERTICAL);
        // Matching weight 1.0 gives the flat section the same share as the plot section; changing
        // one weight alone makes their shares unequal.
        uiFlatLayout.layoutParams().setWeight(1.0f);

        uiFlatLabelLayout = Layouts.createLinearLayout();
        uiFlatLabel = Widgets.createLabel();
        uiFlatLabel.setText(Strings.SETTINGS_FLAT);
        uiFlatLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiFlatLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiFlatLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiFlatLabel.setTextColor(Color.BLACK);
        uiFlatLabelLayout.add(uiFlatLabel);
        uiFlatLabelStar = Widgets.createLabel();
        uiFlatLabelStar.setText("*");
        uiFlatLabelStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiFlatLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiFlatLabelStar.setTextColor(Color.RED);
        uiFlatLabelLayout.add(uiFlatLabelStar);
        uiFlatLayout.add(uiFlatLabelLayout);

        uiFlatBorderLayout = Layouts.createSimpleLayout();
        uiFlatBorderLayout.layoutParams().setMargins(new Margins(5, 0, 5, 0));
        uiFlatBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiFlatLay = Layouts.createSimpleLayout();
        uiFlatLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiFlatLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
        uiFlatLay.setBackgroundColor(new Color(238, 238, 238));

        uiFlatInputLine = Widgets.createInputLine();
        uiFlatInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiFlatInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiFlatInputLine.setHint(Strings.SETTINGS_FLAT);
        uiFlatInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiFlatLay.add(uiFlatInputLine);
        uiFlatBorderLayout.add(uiFlatLay);
        uiFlatLayout.add(uiFlatBorderLayout);
        uiPlotFlatLayout.add(uiFlatLayout);
        // One entry for both sections; in uiField's order it comes after street and before promo.
        uiField.add(uiPlotFlatLayout);

        // Promo
        uiPromoLayout = Layouts.createLinearLayout();
        uiPromoLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPromoLayout.setOrientation(Orientation.VERTICAL);
        // Starts hidden, so the promo code field only appears once other code makes this section
        // visible.
        uiPromoLayout.setVisible(false);

        uiPromoLabel = Widgets.createLabel();
        uiPromoLabel.setText(Strings.SETTINGS_PROMO);
        uiPromoLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiPromoLabel.layoutParams().setMargins(new Margins(8, 4, 0, 0));
        uiPromoLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiPromoLabel.setTextColor(Color.BLACK);
        uiPromoLayout.add(uiPromoLabel);
        // No border or inner box: the line sits directly in the section, with margins 7, 0, 7, 5
        // standing in for the border inset.
        uiPromoInputLine = Widgets.createInputLine();
        uiPromoInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiPromoInputLine.layoutParams().setMargins(new Margins(7, 0, 7, 5));
        uiPromoInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiPromoInputLine.setHint(Strings.SETTINGS_PROMO);
        uiPromoInputLine.setAlignment(Alignment.CENTER_LEFT);
        uiPromoLayout.add(uiPromoInputLine);
        uiField.add(uiPromoLayout);

        // Comments
        uiCommentsLayout = Layouts.createLinearLayout();
        uiCommentsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCommentsLayout.setOrientation(Orientation.VERTICAL);
        uiCommentsLayout.layoutParams().setMargins(new Margins(0, 0, 0, 5));

        uiCommentsLabel = Widgets.createLabel();
        uiCommentsLabel.setText(Strings.SETTINGS_COMMENTS);
        uiCommentsLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiCommentsLabel.layoutParams().setMargins(new Margins(8, 4, 5, 0));
        uiCommentsLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        uiCommentsLabel.setTextColor(Color.BLACK);
        uiCommentsLayout.add(uiCommentsLabel);

        uiCommentsTextArea = Widgets.createTextArea();
        // Height wraps the text area's content; the width fills the section, like the input lines.
        uiCommentsTextArea.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiCommentsTextArea.layoutParams().setMargins(new Margins(7, 0, 7, 5));
        uiCommentsTextArea.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiCommentsTextArea.setHint(Strings.SETTINGS_COMMENTS);
        uiCommentsLayout.add(uiCommentsTextArea);
        uiField.add(uiCommentsLayout);

        // Save button
        uiSaveButtonContainer = Layouts.createLinearLayout();
        uiSaveButtonContainer.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiSaveButtonContainer.setBackgroundColor(new Color(0, 205, 35));
        uiSaveButtonContainer.setOrientation(Orientation.VERTICAL);
        uiSaveButtonContainer.setAlignment(Alignment.CENTER);
        // Margins of 0, 15, 0, 15 separate the button from the comments above and from the bottom
        // of the column.
        uiSaveButtonContainer.layoutParams().setMargins(new Margins(0, 15, 0, 15));

        uiSaveButton = Widgets.createButton();
        uiSaveButton.layoutParams().setSize(150, 40);
        uiSaveButton.setTextColor(new Color(0, 205, 35));
        // The button's look comes from this image and the container's green background, since no
        // text is assigned.
        uiSaveButton.setBackgroundImage(Resources.getImage("myapps_modules_cart_accept_button.png"));
        uiSaveButton.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.BOLD));
        uiSaveButtonContainer.add(uiSaveButton);
        uiField.add(uiSaveButtonContainer);

        // uiField becomes the scroll layout's only child, and the scroll layout becomes the root's
        // second child, after the title bar.
        uiScrollLayout.add(uiField);
        uiMainLayout.add(uiScrollLayout);

        // Registration comes last, after every final field has been assigned, so no language
        // callback arriving through I18N can reach a widget that does not exist yet. This is also
        // the only point where the constructor hands the instance to outside code.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Sets every localized caption, selector prompt and hint again, using the same Strings
     * constants as the constructor, so the form follows a language change without rebuilding the
     * tree. Visibility, entered input, the stars, the two delivery value labels and the save
     * button are not touched. Any localized text added to the constructor must also be added here,
     * or it will not be refreshed.
     */
    @Override
    public void onLanguageChanged(Language language) {
        uiTitleBar.setText(Strings.SETTINGS_MY_ACCOUNT);
        uiPaymentLabel.setText(Strings.SETTINGS_PAY);
        // Resets the payment selector to the CHOOSE_TYPE prompt whatever it shows at that moment;
        // the delivery selector is handled the same way below.
        uiPaymentSelector.setText(Strings.CHOOSE_TYPE);
        uiPaymentInfoLabelButton.setText(Strings.PAYMENT_ABOUT);
        uiDeliveryLabel.setText(Strings.SETTINGS_DELIVERY);
        uiDeliverySelector.setText(Strings.CHOOSE_TYPE);
        uiDeliveryInfoLabelButton.setText(Strings.DELIVERY_ABOUT);
        uiDeliveryPriceLabel.setText(Strings.DELIVERY_PRICE);
        uiDeliveryFreePriceThresholdLabel.setText(Strings.DELIVERY_THRESHOLD_PRICE);
        uiFirstNameLabel.setText(Strings.SETTINGS_NAME);
        // Caption and hint are refreshed in pairs from the same constant, matching how the
        // constructor set them for each input.
        uiFirstNameInputLine.setHint(Strings.SETTINGS_NAME);
        uiPhoneLabel.setText(Strings.SETTINGS_PHONE);
        uiPhoneInputLine.setHint(Strings.SETTINGS_PHONE);
        uiEmailLabel.setText(Strings.SETTINGS_EMAIL);
        uiEmailInputLine.setHint(Strings.SETTINGS_EMAIL);
        uiCityLabel.setText(Strings.SETTINGS_CITY);
        uiCityInputLine.setHint(Strings.SETTINGS_CITY);
        uiStreetLabel.setText(Strings.SETTINGS_STREET);
        uiStreetInputLine.setHint(Strings.SETTINGS_STREET);
        uiPlotLabel.setText(Strings.SETTINGS_PLOT);
        uiPlotInputLine.setHint(Strings.SETTINGS_PLOT);
        uiFlatLabel.setText(Strings.SETTINGS_FLAT);
        uiFlatInputLine.setHint(Strings.SETTINGS_FLAT);
        uiPromoLabel.setText(Strings.SETTINGS_PROMO);
        uiPromoInputLine.setHint(Strings.SETTINGS_PROMO);
        uiCommentsLabel.setText(Strings.SETTINGS_COMMENTS);
        uiCommentsTextArea.setHint(Strings.SETTINGS_COMMENTS);
    }

}
