/*
 * Builds the message shown when there are no orders: a centered vertical layout with a cart icon
 * above a bold label carrying Strings.NO_ORDERS. The layout fills the parent's width but wraps its
 * content in height. It registers itself with I18N, and onLanguageChanged reads NO_ORDERS again so
 * the label follows the current language.
 */
package biz.talrolor.modules.cart.settings;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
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

public class UINoOrdersScreen implements LanguageChangeListener
{
    protected final LinearLayout uiMain;
    protected final ImageView    uiCartIcon;
    protected final Label        uiNoOrdersLabel;
    
    protected UINoOrdersScreen()
    {
        uiMain = Layouts.createLinearLayout();
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // CENTER alignment centers both children inside the full-width layout.
        uiMain.setAlignment(Alignment.CENTER);
        uiMain.setOrientation(Orientation.VERTICAL);
        
        uiCartIcon = Widgets.createImageView();
        uiCartIcon.layoutParams().setSize(127, 108);
        uiCartIcon.layoutParams().setMargins(new Margins(10, 50, 10, 10));
        // KEEP preserves the image's aspect ratio within the fixed 127 by 108 size.
        uiCartIcon.setAspectRatioMode(AspectRatioMode.KEEP);
        uiMain.add(uiCartIcon);
        
        uiNoOrdersLabel = Widgets.createLabel();
        uiNoOrdersLabel.setText(Strings.NO_ORDERS);
        // Default family at size 24, bold, drawn in white.
        uiNoOrdersLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 24, FontStyle.BOLD));
        uiNoOrdersLabel.setTextColor(new Color(255,255,255));
        uiNoOrdersLabel.layoutParams().setMargins(new Margins(35, 10, 35, 10));
        uiMain.add(uiNoOrdersLabel);
        
        // Registered after both widgets exist, so onLanguageChanged can reach uiNoOrdersLabel.
        I18N.addWeakLanguageChangeListener(this);
    }
    
    @Override
    public void onLanguageChanged(Language language)
    {
        // Reads the field again because Strings replaces its values and the label keeps its old
        // text otherwise.
        this.uiNoOrdersLabel.setText(Strings.NO_ORDERS);
    }     
}
