/*
 * Builds the widget tree of a product detail screen in its constructor and keeps each widget in a
 * protected final field, so subclasses can reach any of them to show product data. A vertical root
 * holds a title bar and a scroll area. The scroll area holds one vertical field column with, in
 * order: a title, a price, an empty logo row, a quantity-and-cart row, a separator line, a
 * description block and a hidden stock block. The constructor sets only the captions taken from
 * Strings, so title, price, description text and stock state start empty. Once built, the instance
 * listens for language changes and sets those captions again.
 */
package biz.talrolor.common.modules.catalogue;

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
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

/**
 * The constructor is protected, so only subclasses or classes in this package can create the
 * screen.
 */
public class UIProduct implements LanguageChangeListener {

    /**
     * Root of the screen: a vertical layout whose children are the title bar and then the scroll
     * area, so only the field column sits inside the scroll area.
     */
    protected final LinearLayout uiMainLayout;

    protected final TitleBar uiTitleBar;

    protected final ScrollLayout uiScrollLayout;

    protected final LinearLayout uiFieldLayout;

    protected final Label uiTitle;

    protected final Label uiPriceLabel;

    protected final LinearLayout uiLogoLayout;

    protected final LinearLayout uiQuantityLayout;

    protected final LinearLayout uiNumAndSizeLayout;

    protected final Button uiQuantityLabel;

    protected final LinearLayout uiQuantityContainer;

    protected final Button uiQuantitySelector;

    protected final LinearLayout uiBuyButtonLayout;

    protected final SimpleLayout uiButtonContainer;

    protected final Button uiBuyButton;

    protected final LinearLayout uiLine;

    protected final LinearLayout uiDescriptionLayout;

    protected final Label uiDescriptionLabel;

    protected final TextView uiDescriptionTextLabel;

    protected final LinearLayout uiStockLayout;

    protected final Label uiStockLabel;

    protected final LinearLayout stockIconLayout;

    protected final ImageView uiStockIcon;

    protected final Label uiInStock;

    protected UIProduct()
    {
        uiMainLayout = Layouts.createLinearLayout();
        uiMainLayout.setOrientation(Orientation.VERTICAL);
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 gives the title bar no share of the extra space, which leaves that space to the
        // scroll layout added after it.
        uiTitleBar.layoutParams().setWeight(0.0f);
        uiMainLayout.add(uiTitleBar);

        // The scroll layout gets exactly one child, uiFieldLayout, and it is added only at the end
        // of the constructor, after the whole column is built.
        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiScrollLayout.setBackgroundColor(new Color(255, 255, 255));

        uiFieldLayout = Layouts.createLinearLayout();
        uiFieldLayout.setOrientation(Orientation.VERTICAL);
        uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiFieldLayout.setAlignment(Alignment.CENTER);
        uiFieldLayout.layoutParams().setWeight(1.0f);
        uiFieldLayout.setBackgroundColor(new Color(255, 255, 255));

        uiTitle = Widgets.createLabel();
        uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
        uiTitle.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiTitle.setTextColor(Color.BLACK);
        uiTitle.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiFieldLayout.add(uiTitle);

        uiPriceLabel = Widgets.createLabel();
        uiPriceLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
        uiPriceLabel.setTextColor(new Color(192, 192, 192));
        uiPriceLabel.layoutParams().setAlignment(Alignment.CENTER_LEFT);
        uiPriceLabel.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiFieldLayout.add(uiPriceLabel);

        // Added empty: nothing in this class puts a widget into it, so content has to be added
        // through the protected field.
        uiLogoLayout = Layouts.createLinearLayout();
        uiLogoLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiLogoLayout.layoutParams().setMargins(new Margins(2, 2, 2, 2));
        uiLogoLayout.setAlignment(Alignment.CENTER);
        uiFieldLayout.add(uiLogoLayout);

        // A horizontal row split into the quantity group on the left and the cart button group on
        // the right; both groups get weight 1, so they divide the row width between them equally.
        uiQuantityLayout = Layouts.createLinearLayout();
        uiQuantityLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiQuantityLayout.setAlignment(Alignment.CENTER);
        uiQuantityLayout.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiQuantityLayout.setBackgroundColor(new Color(255, 255, 255));
        uiQuantityLayout.setOrientation(Orientation.HORIZONTAL);

        // The left group holds the quantity caption followed by the quantity selector and its
        // container.
        uiNumAndSizeLayout = Layouts.createLinearLayout();
        uiNumAndSizeLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiNumAndSizeLayout.setAlignment(Alignment.CENTER_LEFT);
        uiNumAndSizeLayout.layoutParams().setWeight(1.0f);

        // A Button is used to show the fixed quantity caption, and onLanguageChanged sets its text
        // again.
        uiQuantityLabel = Widgets.createButton();
        uiQuantityLabel.setText(Strings.QUANTITY);
        uiQuantityLabel.layoutParams().setMargins(new Margins(0, 5, 0, 5));
        uiQuantityLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
        uiQuantityLabel.setTextColor(Color.BLACK);
        uiNumAndSizeLayout.add(uiQuantityLabel);

        // The container has the same 60 by 30 size as the selector inside it, so its background
        // color shows directly behind the selector.
        uiQuantityContainer = Layouts.createLinearLayout();
        uiQuantityContainer.layoutParams().setSize(60, 30);
        uiQuantityContainer.setBackgroundColor(new Color(0, 0, 0));
        uiQuantityContainer.layoutParams().setMargins(new Margins(5, 5, 10, 5));

        uiQuantitySelector = Widgets.createButton();
        // The quantity starts at "1", and nothing in this class changes it.
        uiQuantitySelector.setText("1");
        uiQuantitySelector.layoutParams().setSize(60, 30);
        uiQuantitySelector.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
        uiQuantitySelector.setTextColor(new Color(0, 0, 0));
        uiQuantityContainer.add(uiQuantitySelector);
        uiNumAndSizeLayout.add(uiQuantityContainer);
        uiQuantityLayout.add(uiNumAndSizeLayout);

        // CENTER_RIGHT alignment pushes the cart button to the right edge of its half of the row.
        uiBuyButtonLayout = Layouts.createLinearLayout();
        uiBuyButtonLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiBuyButtonLayout.setAlignment(Alignment.CENTER_RIGHT);
        uiBuyButtonLayout.layoutParams().setWeight(1.0f);

        // Same pattern as the quantity selector: a 113 by 30 container behind a 113 by 30 button.
        // The container background and the button text use the same color value.
        uiButtonContainer = Layouts.createSimpleLayout();
        uiButtonContainer.layoutParams().setSize(113, 30);
        uiButtonContainer.setBackgroundColor(new Color(0, 205, 35));

        uiBuyButton = Widgets.createButton();
        uiBuyButton.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
        uiBuyButton.setTextColor(new Color(0, 205, 35));
        uiBuyButton.setText(Strings.TO_CART);
        uiBuyButton.layoutParams().setSize(113, 30);
        uiButtonContainer.add(uiBuyButton);
        uiBuyButtonLayout.add(uiButtonContainer);
        uiQuantityLayout.add(uiBuyButtonLayout);

        uiFieldLayout.add(uiQuantityLayout);

        // A 2-unit-high, full-width layout whose background image repeats horizontally, drawn
        // between the cart row and the description block as a separator.
        uiLine = Layouts.createLinearLayout();
        uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
        uiLine.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        uiLine.setBackgroundImage(Resources.getImage("myapps_common_line.png")
                                           .toImageWithRepeatMode(RepeatMode.HORIZONTAL));
        uiFieldLayout.add(uiLine);

        uiDescriptionLayout = Layouts.createLinearLayout();
        uiDescriptionLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiDescriptionLayout.setOrientation(Orientation.VERTICAL);
        uiDescriptionLayout.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiDescriptionLayout.setBackgroundColor(new Color(255, 255, 255));

        // The grey caption sits above a TextView that stays empty until its text is set from
        // outside this class.
        uiDescriptionLabel = Widgets.createLabel();
        uiDescriptionLabel.layoutParams().setMargins(new Margins(0, 0, 0, 5));
        uiDescriptionLabel.setText(Strings.DESCRIPTION);
        uiDescriptionLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiDescriptionLabel.setTextColor(new Color(192, 192, 192));
        uiDescriptionLayout.add(uiDescriptionLabel);

        uiDescriptionTextLabel = Widgets.createTextView();
        uiDescriptionTextLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiDescriptionTextLabel.setTextColor(new Color(0, 0, 0));
        uiDescriptionLayout.add(uiDescriptionTextLabel);
        uiFieldLayout.add(uiDescriptionLayout);

        // Hidden at the start; it stays invisible until something outside the constructor calls
        // setVisible(true) on uiStockLayout.
        uiStockLayout = Layouts.createLinearLayout();
        uiStockLayout.setOrientation(Orientation.VERTICAL);
        uiStockLayout.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiStockLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiStockLayout.setVisible(false);

        uiStockLabel = Widgets.createLabel();
        uiStockLabel.setText(Strings.STOCK);
        uiStockLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiStockLabel.setTextColor(new Color(192, 192, 192));
        uiStockLayout.add(uiStockLabel);

        // Holds the 9 by 9 stock icon followed by the uiInStock text. Both start empty and are
        // filled through the protected fields.
        stockIconLayout = Layouts.createLinearLayout();
        stockIconLayout.setAlignment(Alignment.CENTER_LEFT);

        uiStockIcon = Widgets.createImageView();
        uiStockIcon.layoutParams().setMargins(new Margins(0, 0, 10, 0));
        uiStockIcon.layoutParams().setSize(9, 9);
        stockIconLayout.add(uiStockIcon);

        uiInStock = Widgets.createLabel();
        uiInStock.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
        uiInStock.setTextColor(new Color(0, 0, 0));
        stockIconLayout.add(uiInStock);
        uiStockLayout.add(stockIconLayout);
        uiFieldLayout.add(uiStockLayout);

        uiScrollLayout.add(uiFieldLayout);
        uiMainLayout.add(uiScrollLayout);

        // Registered last, after every final field is assigned, because onLanguageChanged uses
        // four of them; registering earlier would let a language change reach a half-built object.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Reads the four Strings captions used in the constructor again and sets them on their
     * widgets. Product-specific text such as the title, price and description is left as it is.
     */
    @Override
    public void onLanguageChanged(final Language language)
    {
        uiQuantityLabel.setText(Strings.QUANTITY);
        uiBuyButton.setText(Strings.TO_CART);
        uiDescriptionLabel.setText(Strings.DESCRIPTION);
        uiStockLabel.setText(Strings.STOCK);
    }
}
