/*
 * Builds one white row element for a resource list: an empty fixed-width avatar slot beside a
 * vertical column of a bold full-name label and a gray about label, with a 1-unit light-gray
 * separator underneath. The protected constructor nests these inside uiMarginsLayout, the root,
 * and then registers with I18N. The language callback is empty because this class sets no
 * translated text.
 */
package biz.talrolor.modules.servicebooking.son;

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
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIResourceElement implements LanguageChangeListener {

  /**
   * As the field initializer builds this root before the constructor body runs, the body can
   * configure it right away.
   */
  protected final LinearLayout uiMarginsLayout = Layouts.createLinearLayout();
  protected final LinearLayout uiMain;
  protected final LinearLayout uiResource;
  protected final LinearLayout uiAvatarLayout;
  protected final LinearLayout uiField;
  /**
   * uiFullName and uiAbout get no text here; they show nothing until text is set through these
   * protected fields.
   */
  protected final Label uiFullName;
  protected final Label uiAbout;
  protected final LinearLayout uiSeparator;

  protected UIResourceElement() {
    uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiMarginsLayout.setBackgroundColor(Color.WHITE);
    uiMarginsLayout.layoutParams().setMargins(new Margins(10, 10, 10, 10));
    {
      uiMain = Layouts.createLinearLayout();
      uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      uiMain.layoutParams().setMargins(new Margins(15, 10, 15, 0));

      uiMain.setAlignment(Alignment.CENTER);
      uiMain.setBackgroundColor(Color.WHITE);
      uiMain.setOrientation(Orientation.VERTICAL);
      {
        uiResource = Layouts.createLinearLayout();
        uiResource.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        {
          uiAvatarLayout = Layouts.createLinearLayout();
          // A fixed width of 70 with weight 0 keeps the slot's size constant, and uiField's weight
          // 1 makes it take whatever width uiResource has left. Nothing is added to this slot
          // here.
          uiAvatarLayout.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
          uiAvatarLayout.layoutParams().setWeight(0f);
          uiAvatarLayout.setAlignment(Alignment.CENTER);
          uiAvatarLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));

          uiResource.add(uiAvatarLayout);
        }
        {
          uiField = Layouts.createLinearLayout();
          uiField.setOrientation(Orientation.VERTICAL);
          uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
          uiField.layoutParams().setWeight(1f);
          uiField.setAlignment(Alignment.CENTER);
          uiField.layoutParams().setMargins(new Margins(5, 5, 5, 5));
          {
            uiFullName = Widgets.createLabel();
            uiFullName.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiFullName.setTextColor(Color.BLACK);
            uiFullName.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
            // TOP_LEFT is set through layoutParams, so it places the label inside uiField rather
            // than aligning the label's own text.
            uiFullName.layoutParams().setAlignment(Alignment.TOP_LEFT);
            uiField.add(uiFullName);
          }
          {
            uiAbout = Widgets.createLabel();
            uiAbout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiAbout.setTextColor(Color.DARK_GRAY);
            uiAbout.layoutParams().setAlignment(Alignment.TOP_LEFT);
            uiAbout.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
            uiField.add(uiAbout);
          }

          uiResource.add(uiField);
        }

        uiMain.add(uiResource);
      }

      {
        uiSeparator = Layouts.createLinearLayout();
        // A height of 1 combined with FILL_PARENT width draws a thin rule across uiMain, in the
        // same light gray as the step bars of the booking screens.
        uiSeparator.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
        uiSeparator.setBackgroundColor(new Color(0xf2, 0xf2, 0xf2));
        uiSeparator.layoutParams().setMargins(new Margins(0, 10, 0, 0));

        uiMain.add(uiSeparator);
      }

      uiMarginsLayout.add(uiMain);
    }

    // Registration follows full construction, matching the other screen classes, even though the
    // callback currently does nothing.
    I18N.addWeakLanguageChangeListener(this);
  }

  @Override
  public void onLanguageChanged(Language newLang) {
  }
}
