/*
 * Builds the widget tree for one catalogue list row. An outer layout with a background color wraps
 * a row of three parts: an avatar area, a vertical text column with title and price labels, and a
 * right arrow image. The fields are protected so that CatalogueListEntry can fill them with
 * content, an image loader and theme colors. The row registers for language changes, but its
 * handler here is empty.
 */
package biz.talrolor.common.modules.catalogue;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.LineBreakMode;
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

public class UICatalogueElement implements LanguageChangeListener {

    /**
     * Outermost layout, the one the list receives. Its background color shows in the 5-pixel
     * margins around uiMain.
     */
    protected final LinearLayout uiMarginsLayout;
    
    protected final LinearLayout uiMain;

    /**
     * Holds the row icon. CatalogueListEntry's ImageLoader draws into it.
     */
    protected final LinearLayout uiAvatarLayout;

    /**
     * Vertical text column. Weight 1 lets it take the width left over by the avatar and the arrow.
     */
    protected final LinearLayout uiField;

    protected final Label uiTitle;

    protected final Label uiPrice;

    protected final ImageView uiArrow;

    protected UICatalogueElement() {
    	uiMarginsLayout = Layouts.createLinearLayout();
    	uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	uiMarginsLayout.setBackgroundColor(new Color(242, 242, 242, 98));
    	
        uiMain = Layouts.createLinearLayout();
        
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiMain.layoutParams().setMargins(new Margins(5,5,5,5));
        uiMain.setAlignment(Alignment.CENTER);

        uiAvatarLayout = Layouts.createLinearLayout();

        uiAvatarLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uiAvatarLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        uiAvatarLayout.setAlignment(Alignment.CENTER);

        uiMain.add(uiAvatarLayout);

        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiField.layoutParams().setWeight(1);
        uiField.layoutParams().setMargins(new Margins(10, 10, 10, 10));
        // Left-aligned by default. CatalogueListEntry switches it to CENTER when a price is shown.
        uiField.setAlignment(Alignment.CENTER_LEFT);

        uiTitle = Widgets.createLabel();
        uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Black here. CatalogueListEntry replaces it with the theme key color in setTitle.
        uiTitle.setTextColor(new Color(0, 0, 0));
        uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
        uiTitle.layoutParams().setWeight(1);
        // Long titles wrap at word boundaries and end in an ellipsis when they run out of room.
        uiTitle.setLineBreakMode(LineBreakMode.WORD_WRAP_WITH_ELLIPSIS);

        uiField.add(uiTitle);

        uiPrice = Widgets.createLabel();
        uiPrice.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        uiPrice.setTextColor(Color.BLACK);
        uiPrice.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.NORMAL));
        // Title and price both have weight 1, so they share the column's height.
        uiPrice.layoutParams().setWeight(1);

        uiField.add(uiPrice);

        uiMain.add(uiField);

        uiArrow = Widgets.createImageView();
        uiArrow.layoutParams().setWeight(0);
        // Fixed 10x15 box for the arrow image, which CatalogueListEntry sets from ImageResources.
        uiArrow.layoutParams().setSize(10, 15);
        uiArrow.layoutParams().setMargins(new Margins(10, 0, 10, 0));
        uiArrow.layoutParams().setAlignment(Alignment.CENTER);
        
        uiMain.add(uiArrow);
        
        uiMarginsLayout.add(uiMain);
        
        // Registered after the whole tree is built, the same order UICatalogue uses.
        I18N.addWeakLanguageChangeListener(this);
    }

    @Override
    public void onLanguageChanged(Language language) {
    }
}
