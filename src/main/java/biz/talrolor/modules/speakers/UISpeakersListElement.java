/*
 * Builds the widget tree for one speaker row. An outer layout wraps a row that holds a fixed-width
 * avatar slot, a column with the name and a grey secondary line, and a small right arrow.
 * SpeakersListEntry extends this class, fills uiAvatarLayout, uiFullName and uiAbout in setData,
 * and returns uiMarginsLayout as the row's view. The row registers for language changes but has no
 * text that depends on the language.
 */
package biz.talrolor.modules.speakers;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UISpeakersListElement implements LanguageChangeListener {

    protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();

    protected final LinearLayout uiMain;

    protected final LinearLayout uiAvatarLayout;

    protected final LinearLayout uiField;

    protected final Label uiFullName;

    protected final Label uiAbout;

    protected final ImageView uiArrow;

    protected UISpeakersListElement() {
        // The outer layout exists so that uiMain's margins of 10 and 5 apply inside the row the
        // list shows.
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        {
            uiMain = Layouts.createLinearLayout();
            uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiMain.layoutParams().setMargins(new Margins(10, 5, 10, 5));

            {
                {
                    uiAvatarLayout = Layouts.createLinearLayout();
                    // The fixed width of 70 matches the 70 that the ImageLoader in
                    // SpeakersListEntry uses, and with margins of 5 on every side the slot takes
                    // 80 units across.
                    uiAvatarLayout.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
                    uiAvatarLayout.layoutParams().setWeight(0);
                    uiAvatarLayout.setAlignment(Alignment.CENTER);
                    uiAvatarLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));
                    uiMain.add(uiAvatarLayout);
                }

                {
                    uiField = Layouts.createLinearLayout();
                    uiField.setOrientation(Orientation.VERTICAL);
                    uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    // Weight 1 gives the text column all the width left after the avatar slot and
                    // the arrow, which both have weight 0.
                    uiField.layoutParams().setWeight(1);
                    uiField.setAlignment(Alignment.CENTER);
                    uiField.layoutParams().setMargins(new Margins(5, 5, 5, 5));

                    {
                        uiFullName = Widgets.createLabel();
                        uiFullName.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                        uiFullName.setTextColor(Color.BLACK);
                        uiFullName.setFont(
                                Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
                        // Within the centred column, each label aligns top-left so the name and
                        // company start at the same left edge.
                        uiFullName.layoutParams().setAlignment(Alignment.TOP_LEFT);
                        uiField.add(uiFullName);
                    }

                    {
                        // This label shows the company, set by SpeakersListEntry; it gets no
                        // explicit font, unlike the bold 18 name, and is coloured grey 0x66.
                        uiAbout = Widgets.createLabel();
                        uiAbout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                        uiAbout.setTextColor(new Color(0x66, 0x66, 0x66));
                        uiAbout.layoutParams().setAlignment(Alignment.TOP_LEFT);
                        uiField.add(uiAbout);
                    }

                    uiMain.add(uiField);
                }

                {
                    uiArrow = Widgets.createImageView();
                    uiArrow.setImage(Resources.getImage("myapps_modules_speakers_arrow_right.png"));
                    uiArrow.layoutParams().setWeight(0);
                    // The arrow is a fixed 10 by 15 image, held at that size by weight 0 and
                    // centred in the row.
                    uiArrow.layoutParams().setSize(10, 15);
                    uiArrow.layoutParams().setMargins(new Margins(10, 0, 5, 0));
                    uiArrow.layoutParams().setAlignment(Alignment.CENTER);
                    uiMain.add(uiArrow);
                }
            }
            uiMarginsLayout.add(uiMain);
        }
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
