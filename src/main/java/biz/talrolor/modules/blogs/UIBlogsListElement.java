/*
 * Builds one row of a blog list: a white full-width strip holding a 40 by 40 source icon, the
 * entry text, an empty picture slot and a row of like, share and clock icons with labels. The
 * inner layout matches UIBlogsInfo, but there is no title bar or scroll layout, so uiMarginsLayout
 * is the outermost widget. The protected final fields are assigned once in the constructor in add
 * order, and the instance then registers for language changes with a handler that does nothing.
 */
package biz.talrolor.modules.blogs;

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

public class UIBlogsListElement implements LanguageChangeListener {

    /**
     * Root of the row and the holder of the white background; in UIBlogsInfo the white sits on
     * uiMain instead.
     */
    protected final LinearLayout uiMarginsLayout;
    protected final LinearLayout uiMain;
    protected final LinearLayout uiSourceIconLayout;
    protected final ImageView uiSourceIcon;
    protected final LinearLayout uiField;
    /**
     * A Label rather than the TextView used for the same slot in UIBlogsInfo, with the same gray
     * color, size-18 font and margin 5.
     */
    protected final Label uiText;
    protected final LinearLayout uiHelperForPictureLayout;
    protected final LinearLayout uiPictureLayout;
    protected final LinearLayout uiLikeAndShareLayout;
    protected final LinearLayout uiLikeLayout;
    protected final ImageView uiLikeImage;
    protected final Label uiLikeLabel;
    protected final LinearLayout uiShareLayout;
    protected final ImageView uiShareImage;
    protected final Label uiShareLabel;
    protected final LinearLayout uiClockLayout;
    protected final ImageView uiClockImage;
    protected final Label uiClockLabel;

    protected UIBlogsListElement() {
        uiMarginsLayout = Layouts.createLinearLayout();
        uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMarginsLayout.setBackgroundColor(new Color(0xFF, 0xFF, 0xFF));

        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Inset by 10 in three positions and 0 in one. The 10 in the last position, which
        // UIBlogsInfo sets to 0, adds space inside the white root on that side.
        uiMain.layoutParams().setMargins(new Margins(10, 0, 10, 10));

        uiSourceIconLayout = Layouts.createLinearLayout();
        uiSourceIconLayout.setAlignment(Alignment.CENTER_TOP);
        // The column is 50 wide around a 40 by 40 icon, which leaves 10 of spare width. CENTER_TOP
        // keeps the icon at the top as the text grows.
        uiSourceIconLayout.layoutParams().setSize(50, LayoutParams.WRAP_CONTENT);
        uiSourceIcon = Widgets.createImageView();
        uiSourceIcon.layoutParams().setSize(40, 40);
        uiSourceIconLayout.add(uiSourceIcon);
        uiMain.add(uiSourceIconLayout);
        
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        uiText = Widgets.createLabel();
        uiText.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiText.setTextColor(new Color(0x33, 0x33, 0x33));
        uiText.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
        uiText.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiField.add(uiText);
        
        uiHelperForPictureLayout = Layouts.createLinearLayout();
        uiHelperForPictureLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiHelperForPictureLayout.setAlignment(Alignment.CENTER);

        uiPictureLayout = Layouts.createLinearLayout();
        // Unlike UIBlogsInfo, the picture slot gets no margins here; the full-width helper above
        // it centers it.
        uiPictureLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiHelperForPictureLayout.add(uiPictureLayout);

        uiField.add(uiHelperForPictureLayout);

        uiLikeAndShareLayout = Layouts.createLinearLayout();
        uiLikeAndShareLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Margin 5 in all four positions, where UIBlogsInfo uses 10 in the last one.
        uiLikeAndShareLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));

        uiLikeLayout = Layouts.createLinearLayout();
        uiLikeLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiLikeLayout.setAlignment(Alignment.CENTER_LEFT);
        // Weight 0 and wrap-content width keep the like group at its natural size: a 20 by 20 icon
        // with margins of 5 takes 30 by 30, followed by the label, which starts at "0".
        uiLikeLayout.layoutParams().setWeight(0.0f);

        uiLikeImage = Widgets.createImageView();
        uiLikeImage.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiLikeImage.layoutParams().setSize(20, 20);
        uiLikeLayout.add(uiLikeImage);

        uiLikeLabel = Widgets.createLabel();
        uiLikeLabel.setText("0");
        uiLikeLabel.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiLikeLayout.add(uiLikeLabel);

        uiLikeAndShareLayout.add(uiLikeLayout);

        uiShareLayout = Layouts.createLinearLayout();
        uiShareLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiShareLayout.setAlignment(Alignment.CENTER_LEFT);
        // Sized the same way as the like group, so the two sit side by side at the start of the
        // row.
        uiShareLayout.layoutParams().setWeight(0.0f);

        uiShareImage = Widgets.createImageView();
        uiShareImage.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiShareImage.layoutParams().setSize(20, 20);
        uiShareLayout.add(uiShareImage);

        uiShareLabel = Widgets.createLabel();
        uiShareLabel.setText("0");
        uiShareLabel.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiShareLayout.add(uiShareLabel);

        uiLikeAndShareLayout.add(uiShareLayout);

        uiClockLayout = Layouts.createLinearLayout();
        uiClockLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiClockLayout.setAlignment(Alignment.CENTER_RIGHT);
        // As the only weight-1, fill-width child of the row, the clock group takes the remaining
        // width, and CENTER_RIGHT pins its icon and label to the right end.
        uiClockLayout.layoutParams().setWeight(1.0f);

        uiClockImage = Widgets.createImageView();
        uiClockImage.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiClockImage.layoutParams().setSize(20, 20);
        uiClockLayout.add(uiClockImage);

        // No initial text is set on the clock label, unlike the like and share counts.
        uiClockLabel = Widgets.createLabel();
        uiClockLabel.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        uiClockLayout.add(uiClockLabel);

        uiLikeAndShareLayout.add(uiClockLayout);

        uiField.add(uiLikeAndShareLayout);
        uiMain.add(uiField);

        // The row ends here: nothing wraps uiMarginsLayout, unlike the scroll and title bar layers
        // in UIBlogsInfo.
        uiMarginsLayout.add(uiMain);

        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Does nothing, so no widget in the row changes with the language.
     */
    @Override
    public void onLanguageChanged(Language language) {
    }
}
