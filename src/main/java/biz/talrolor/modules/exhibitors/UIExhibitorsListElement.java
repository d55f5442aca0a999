/*
 * Builds the widget tree for one exhibitor list row. An outer margins layout wraps a row that
 * holds, in order, an avatar slot, a column with a bold name label above a grey description label,
 * and an arrow image. The constructor only sets up layout and styling and fills in no text or
 * avatar, so subclasses use the protected fields to put content in. Each row also registers itself
 * for language changes.
 */
package biz.talrolor.modules.exhibitors;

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

public class UIExhibitorsListElement implements LanguageChangeListener {
  /**
   * Outermost container of the row; it holds only uiMain, whose margins give the row its spacing.
   */
  final protected LinearLayout uiMarginsLayout;
  final protected LinearLayout uiMain;
  final protected LinearLayout uiAvatarLayout;
  final protected LinearLayout uiField;
  final protected Label uiFullName;
  final protected Label uiAbout;
  final protected ImageView uiArrow;
  
  /**
   * Protected, so rows are built through subclasses.
   */
  protected UIExhibitorsListElement() {
    uiMarginsLayout = Layouts.createLinearLayout();
    uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    uiMain = Layouts.createLinearLayout();
    uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    uiMain.layoutParams().setMargins(new Margins(10, 5, 10, 5));

    uiAvatarLayout = Layouts.createLinearLayout();
    // The avatar slot has a fixed width of 70 and weight 0, so it keeps its size while uiField,
    // with weight 1, takes the width left over.
    uiAvatarLayout.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
    uiAvatarLayout.layoutParams().setWeight(0);
    uiAvatarLayout.setAlignment(Alignment.CENTER);
    uiAvatarLayout.layoutParams().setMargins(new Margins(5 ,5, 5, 5));
    uiMain.add(uiAvatarLayout);
    
    uiField = Layouts.createLinearLayout();
    uiField.setOrientation(Orientation.VERTICAL);
    uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    uiField.layoutParams().setWeight(1);
    uiField.setAlignment(Alignment.CENTER);
    uiField.layoutParams().setMargins(new Margins(5 ,5, 5, 5));
    
    uiFullName = Widgets.createLabel();
    uiFullName.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    uiFullName.setTextColor(Color.BLACK);
    uiFullName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
    uiFullName.layoutParams().setAlignment(Alignment.TOP_LEFT);
    uiField.add(uiFullName);
    
    uiAbout = Widgets.createLabel();
    uiAbout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // Mid-grey, 0x66 on each channel, sets the description apart from the black bold name above
    // it.
    uiAbout.setTextColor(new Color(0x66, 0x66, 0x66));
    uiAbout.layoutParams().setAlignment(Alignment.TOP_LEFT);
    uiField.add(uiAbout);
    uiMain.add(uiField);
    
    // The arrow is a fixed 10 by 15 image with weight 0 at the end of the row, and its left margin
    // of 10 separates it from the text column.
    uiArrow = Widgets.createImageView();
    uiArrow.setImage(Resources.getImage("myapps_modules_exhibitors_arrow_right.png"));
    uiArrow.layoutParams().setWeight(0);
    uiArrow.layoutParams().setSize(10, 15);
    uiArrow.layoutParams().setMargins(new Margins(10, 0, 5, 0));
    uiArrow.layoutParams().setAlignment(Alignment.CENTER);
    uiMain.add(uiArrow);
    
    uiMarginsLayout.add(uiMain);
    
    // Registration is the last step, after every final widget field is assigned, so a callback
    // never sees an unset field.
    I18N.addWeakLanguageChangeListener(this);
  }
  
  @Override
  public void onLanguageChanged(Language language) {
    
  }
}
