/*
 * Builds a full-screen white vertical column for a list screen: a title bar, a 40-unit light-gray
 * bar holding two step labels, and a container whose ListView takes the remaining height. The
 * protected constructor creates and attaches every widget, then registers the instance with I18N
 * so that onLanguageChanged can reset the title text.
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
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIBookingList implements LanguageChangeListener {

  /**
   * Created by the field initializer, so it already exists when the constructor body starts
   * configuring and filling it.
   */
  protected final LinearLayout uiMain = Layouts.createLinearLayout();
  protected final TitleBar uiTitleBar;
  protected final LinearLayout uiLabelLayout;
  protected final Label uiStep;
  protected final Label uiStepName;
  protected final LinearLayout uiDataLayout;
  protected final ListView uiListView;

  /**
   * Each final field is assigned exactly once inside its brace block; Java rejects the constructor
   * if a block is removed or its assignment made conditional.
   */
  protected UIBookingList() {
    uiMain.setOrientation(Orientation.VERTICAL);
    uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiMain.setBackgroundColor(Color.WHITE);

    {
      uiTitleBar = Widgets.createTitleBar();
      uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      // Weight 0 keeps the title bar at its wrapped height, leaving spare space to the weighted
      // data area.
      uiTitleBar.layoutParams().setWeight(0.0f);
      uiTitleBar.setText(Strings.TITLE);
      uiMain.add(uiTitleBar);
    }
    {
      uiLabelLayout = Layouts.createLinearLayout();
      uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
      uiLabelLayout.setBackgroundColor(new Color(0xf2, 0xf2, 0xf2));
      uiLabelLayout.setAlignment(Alignment.CENTER);

      // Neither step label gets text in this class, so each stays blank until text is set through
      // its protected field.
      uiStep = Widgets.createLabel();
      uiStep.setTextColor(Color.DARK_GRAY);
      uiStep.layoutParams().setMargins(new Margins(0, 0, 2, 0));
      uiStep.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
      uiLabelLayout.add(uiStep);

      uiStepName = Widgets.createLabel();
      uiStepName.setTextColor(Color.BLACK);
      uiStepName.layoutParams().setMargins(new Margins(2, 0, 0, 0));
      uiStepName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
      uiLabelLayout.add(uiStepName);

      uiMain.add(uiLabelLayout);
    }
    {
      uiDataLayout = Layouts.createLinearLayout();
      uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      // Weight 1 against the title bar's 0 lets this area take the height left after the title bar
      // and the fixed 40-unit step bar.
      uiDataLayout.layoutParams().setWeight(1.0f);

      uiListView = Widgets.createListView();
      uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      uiListView.layoutParams().setWeight(1.0f);
      uiListView.setSeparatorEnabled(false);

      uiDataLayout.add(uiListView);

      uiMain.add(uiDataLayout);
    }

    // Registration comes after every field is assigned, so a later callback finds uiTitleBar set.
    I18N.addWeakLanguageChangeListener(this);
  }

  @Override
  public void onLanguageChanged(Language newLang) {
    // Only the title is refreshed here; the step labels are not touched.
    uiTitleBar.setText(Strings.TITLE);
  }
}
