/*
 * Lays out the exhibitor detail screen: a title bar with a vertical scroll area below it. The
 * scroll area holds a logo-and-name row, a divider, then four caption/value label pairs for city,
 * company, position and profile. The fields are protected so that Details can fill the values and
 * remove pairs by reference. Captions come from Strings and are set again on each language change;
 * the values are left to the subclass.
 */
package biz.talrolor.modules.exhibitors;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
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
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIDetails implements LanguageChangeListener {

    /**
     * Root of the screen; Instance passes it, with the scroll layout and the title bar, to
     * StandardModulePage.
     */
    protected final LinearLayout uiMainLayout;

    protected final TitleBar uiTitleBar;

    protected final ScrollLayout uiScrollLayout;

    /**
     * Vertical column inside the scroll area; every row of the screen is added here, so Details
     * removes unused pairs from this layout.
     */
    protected final LinearLayout uiFieldLayout;

    /**
     * Horizontal row with the logo box on the left and the full name on the right.
     */
    protected final LinearLayout uiDescriptionLayout;

    /**
     * Empty container with a margin of 10 on every side and no padding; Details gives it to an
     * ImageLoader, which places the downloaded logo in it.
     */
    protected final LinearLayout uiLogoLayout;

    protected final Label uiFullNameValue;

    /**
     * Divider between the name row and the field pairs; Details removes it when no pair is left.
     */
    protected final LinearLayout uiLine;

    /**
     * From here on the labels come in pairs: a bold black caption with text from Strings, then a
     * grey value that this class leaves empty.
     */
    protected final Label uiCity;

    protected final Label uiCityValue;

    protected final Label uiCompany;

    protected final Label uiCompanyValue;

    protected final Label uiPosition;

    protected final Label uiPositionValue;

    protected final Label uiProfile;

    protected final Label uiProfileValue;

    protected UIDetails() {
        uiMainLayout = Layouts.createLinearLayout();
        uiMainLayout.setOrientation(Orientation.VERTICAL);
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A weight of 0 for the title bar and 1 for the scroll layout means the scroll area takes
        // the height the title bar does not use.
        uiTitleBar.layoutParams().setWeight(0);

        uiMainLayout.add(uiTitleBar);

        uiScrollLayout = Layouts.createScrollLayout();
        uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        uiScrollLayout.layoutParams().setWeight(1);

        uiFieldLayout = Layouts.createLinearLayout();
        uiFieldLayout.setOrientation(Orientation.VERTICAL);
        uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        uiDescriptionLayout = Layouts.createLinearLayout();
        uiDescriptionLayout.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiDescriptionLayout.setOrientation(Orientation.HORIZONTAL);

        uiLogoLayout = Layouts.createLinearLayout();
        uiLogoLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        uiLogoLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        uiLogoLayout.setPadding(new Margins(0, 0, 0, 0));

        uiDescriptionLayout.add(uiLogoLayout);

        uiFullNameValue = Widgets.createLabel();
        uiFullNameValue.setFont(Resources.getFont(FontFamily.DEFAULT, 18,
                FontStyle.BOLD));
        // One margin side is 0 where the other three are 10; the caption and value margins further
        // down use the same scheme.
        uiFullNameValue.layoutParams().setMargins(new Margins(0, 10, 10, 10));
        uiFullNameValue.setTextColor(Color.BLACK);

        uiDescriptionLayout.add(uiFullNameValue);

        uiFieldLayout.add(uiDescriptionLayout);

        uiLine = Layouts.createLinearLayout();
        // The divider is 2 high, with a margin of 10 on two sides, and its image repeats
        // horizontally.
        uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
        uiLine.layoutParams().setMargins(new Margins(10, 0, 10, 0));
        uiLine.setBackgroundImage(Resources.getImage(
                "myapps_modules_exhibitors_line.png").toImageWithRepeatMode(
                RepeatMode.HORIZONTAL));

        uiFieldLayout.add(uiLine);

        // Caption labels use an 18-point bold black font and full width.
        uiCity = Widgets.createLabel();
        uiCity.setText(Strings.CITY);
        uiCity.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
        // The caption's margins (10,10,10,0) and the value's margins (10,0,10,10) put the zero on
        // opposite sides, so each pair is drawn as one block with 10 of space around it.
        uiCity.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiCity.setTextColor(Color.BLACK);

        uiCity.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiCity);

        // Value labels use a 16-point normal font in grey 0x66.
        uiCityValue = Widgets.createLabel();
        uiCityValue
                .setFont(Resources.getFont(FontFamily.DEFAULT, 16,
                        FontStyle.NORMAL));
        uiCityValue.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiCityValue.setTextColor(new Color(0x66, 0x66, 0x66));

        uiCityValue.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiCityValue);

        uiCompany = Widgets.createLabel();
        uiCompany.setText(Strings.COMPANY);
        uiCompany.setFont(Resources.getFont(FontFamily.DEFAULT, 18,
                FontStyle.BOLD));
        uiCompany.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiCompany.setTextColor(Color.BLACK);

        uiCompany.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiCompany);

        uiCompanyValue = Widgets.createLabel();
        uiCompanyValue.setFont(Resources.getFont(FontFamily.DEFAULT, 16,
                FontStyle.NORMAL));
        uiCompanyValue.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiCompanyValue.setTextColor(new Color(0x66, 0x66, 0x66));

        uiCompanyValue.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiCompanyValue);

        uiPosition = Widgets.createLabel();
        uiPosition.setText(Strings.POSITION);
        uiPosition.setFont(Resources.getFont(FontFamily.DEFAULT, 18,
                FontStyle.BOLD));
        uiPosition.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiPosition.setTextColor(Color.BLACK);

        uiPosition.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiPosition);

        uiPositionValue = Widgets.createLabel();
        uiPositionValue.setFont(Resources.getFont(FontFamily.DEFAULT, 16,
                FontStyle.NORMAL));
        uiPositionValue.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiPositionValue.setTextColor(new Color(0x66, 0x66, 0x66));

        uiPositionValue.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiPositionValue);

        uiProfile = Widgets.createLabel();
        // The profile caption uses Strings.DESCRIPTION, and Details places the exhibitor's
        // description under it.
        uiProfile.setText(Strings.DESCRIPTION);
        uiProfile.setFont(Resources.getFont(FontFamily.DEFAULT, 18,
                FontStyle.BOLD));
        uiProfile.layoutParams().setMargins(new Margins(10, 10, 10, 0));
        uiProfile.setTextColor(Color.BLACK);

        uiProfile.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiProfile);

        uiProfileValue = Widgets.createLabel();
        uiProfileValue.setFont(Resources.getFont(FontFamily.DEFAULT, 16,
                FontStyle.NORMAL));
        uiProfileValue.layoutParams().setMargins(new Margins(10, 0, 10, 10));
        uiProfileValue.setTextColor(new Color(0x66, 0x66, 0x66));

        uiProfileValue.layoutParams().setSize(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        uiFieldLayout.add(uiProfileValue);

        // The column goes into the scroll layout, so long descriptions scroll while the title bar
        // stays in place.
        uiScrollLayout.add(uiFieldLayout);

        uiMainLayout.add(uiScrollLayout);

        // Registered last, after every caption label exists, because onLanguageChanged writes to
        // them.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
        // Only the four captions are reset; the title bar and the values hold exhibitor data and
        // stay as they are.
        uiCity.setText(Strings.CITY);
        uiCompany.setText(Strings.COMPANY);
        uiPosition.setText(Strings.POSITION);
        uiProfile.setText(Strings.DESCRIPTION);
    }
}
