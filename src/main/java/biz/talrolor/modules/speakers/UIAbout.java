/*
 * Builds the speaker detail page as a widget tree. A vertical page holds a title bar and a scroll
 * area. The scroll area holds, from top to bottom, a row with a logo slot beside the name and
 * company labels, a thin divider line, and the description text. The constructor only lays out and
 * styles the widgets: About fills the texts and the photo, and Instance wraps uiMainLayout,
 * uiScrollLayout and uiTitleBar in a page. Each widget is a protected final field so those callers
 * can reach it.
 */
package biz.talrolor.modules.speakers;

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
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

@SuppressWarnings("unused")
public class UIAbout implements LanguageChangeListener {

    protected final LinearLayout uiMainLayout = Layouts.createLinearLayout();

    protected final TitleBar uiTitleBar;

    protected final ScrollLayout uiScrollLayout;

    protected final LinearLayout uiFieldLayout;

    protected final LinearLayout uiDescriptionLayout;

    protected final LinearLayout uiLogoLayout;

    protected final LinearLayout uiPersonLayout;

    protected final Label uiFIOValue;

    protected final Label uiFirmValue;

    protected final LinearLayout uiLine;

    protected final TextView uiDescriptionValue;

    protected UIAbout() {
        uiMainLayout.setOrientation(Orientation.VERTICAL);
        uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        {
            uiTitleBar = Widgets.createTitleBar();
            uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiTitleBar.layoutParams().setWeight(0);
            uiMainLayout.add(uiTitleBar);
        }

        {
            uiScrollLayout = Layouts.createScrollLayout();
            // Unlike the title bar, the scroll area fills the remaining height, and the title bar
            // sits outside it so only the content below scrolls.
            uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

            {
                uiFieldLayout = Layouts.createLinearLayout();
                uiFieldLayout.setOrientation(Orientation.VERTICAL);
                uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                uiFieldLayout.layoutParams().setMargins(new Margins(0, 0, 0, 10));

                {
                    uiDescriptionLayout = Layouts.createLinearLayout();
                    // Wrap-content height lets this row grow to fit the logo and the two labels.
                    uiDescriptionLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

                    {
                        uiLogoLayout = Layouts.createLinearLayout();
                        uiLogoLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        uiLogoLayout.layoutParams().setMargins(new Margins(10, 10, 5, 10));
                        // Weight 0 keeps the logo slot at the size of the image About loads into
                        // it (140), leaving the rest of the row to the person column.
                        uiLogoLayout.layoutParams().setWeight(0);

                        uiDescriptionLayout.add(uiLogoLayout);
                    }

                    {
                        uiPersonLayout = Layouts.createLinearLayout();
                        uiPersonLayout.setOrientation(Orientation.VERTICAL);
                        // Weight 1 lets the person column take the width the logo slot leaves
                        // over.
                        uiPersonLayout.layoutParams().setWeight(1);
                        uiPersonLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        uiPersonLayout.layoutParams().setMargins(new Margins(0, 10, 10, 10));

                        {
                            // The name uses bold 18 in black and the company below it normal 16 in
                            // grey 0x66, so the name reads as the heading of the pair.
                            uiFIOValue = Widgets.createLabel();
                            uiFIOValue.setFont(
                                    Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
                            uiFIOValue.layoutParams().setMargins(new Margins(10, 10, 10, 10));
                            uiFIOValue.setTextColor(Color.BLACK);
                            uiPersonLayout.add(uiFIOValue);
                        }

                        {
                            uiFirmValue = Widgets.createLabel();
                            uiFirmValue.setFont(
                                    Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
                            uiFirmValue.layoutParams().setMargins(new Margins(10, 0, 10, 10));
                            uiFirmValue.setTextColor(new Color(0x66, 0x66, 0x66));
                            uiPersonLayout.add(uiFirmValue);
                        }

                        uiDescriptionLayout.add(uiPersonLayout);
                    }

                    uiFieldLayout.add(uiDescriptionLayout);
                }

                {
                    uiLine = Layouts.createLinearLayout();
                    // A fixed height of 1 turns this layout into a hairline divider; its
                    // background image repeats horizontally to span the full width.
                    uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
                    uiLine.layoutParams().setMargins(new Margins(10, 10, 10, 0));
                    uiLine.setBackgroundImage(Resources.getImage("myapps_modules_speakers_line.png")
                            .toImageWithRepeatMode(RepeatMode.HORIZONTAL));
                    uiFieldLayout.add(uiLine);
                }

                {
                    // The description sits below the divider in normal 16 black, the same size as
                    // the company label.
                    uiDescriptionValue = Widgets.createTextView();
                    uiDescriptionValue.setFont(
                            Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
                    uiDescriptionValue.layoutParams().setMargins(new Margins(10, 10, 10, 10));
                    uiDescriptionValue.setTextColor(Color.BLACK);
                    uiFieldLayout.add(uiDescriptionValue);
                }

                // The scroll area gets a single child, the field column, which carries all the
                // content below the title bar.
                uiScrollLayout.add(uiFieldLayout);
            }
            uiMainLayout.add(uiScrollLayout);
        }
        // Registration is the last step, so a language callback never sees an unassigned final
        // field.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
