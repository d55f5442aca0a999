/*
 * Builds the shared frame of the map page: a vertical layout with a title bar and, under it, a
 * 40-high strip that holds a wide text button and a 40 by 40 button. Subclasses add their content
 * to uiMain after this constructor has run and style the buttons. On a language change the title
 * and left-button texts are reloaded from Strings.
 */
package biz.talrolor.modules.map;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIMap implements LanguageChangeListener {
  final protected LinearLayout uiMain;
  final protected TitleBar uiTitleBar;
  final protected LinearLayout uiContainer;
  final protected LinearLayout uiButtonsContainer;
  final protected Button uiLeftButton;
  final protected Button uiRightButton;
  
  protected UIMap() {
    uiMain = Layouts.createLinearLayout();
    uiMain.setOrientation(Orientation.VERTICAL);
    uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    
    uiTitleBar = Widgets.createTitleBar();
    uiTitleBar.setText(Strings.TITLE);
    uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // Weight 0 keeps the title bar at its natural height.
    uiTitleBar.layoutParams().setWeight(0);
    uiMain.add(uiTitleBar);

    uiContainer = Layouts.createLinearLayout();
    uiContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
    uiContainer.layoutParams().setAlignment(Alignment.CENTER);
    
    // This black strip inside uiContainer carries both buttons, and uiContainer only centres it.
    uiButtonsContainer = Layouts.createLinearLayout();
    uiButtonsContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
    uiButtonsContainer.setBackgroundColor(Color.BLACK);
    uiButtonsContainer.layoutParams().setAlignment(Alignment.CENTER);
    
    uiLeftButton = Widgets.createButton();
    uiLeftButton.setText(Strings.NEAREST);
    uiLeftButton.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
    uiLeftButton.layoutParams().setWeight(1);
    uiButtonsContainer.add(uiLeftButton);
    
    uiRightButton = Widgets.createButton();
    uiRightButton.layoutParams().setSize(40, 40);
    uiRightButton.layoutParams().setWeight(1);
    uiButtonsContainer.add(uiRightButton);
    
    uiContainer.add(uiButtonsContainer);    
    
    uiMain.add(uiContainer);
    
    I18N.addWeakLanguageChangeListener(this);
  }

  @Override
  public void onLanguageChanged(final Language language) {
    uiTitleBar.setText(Strings.TITLE);
    // This resets the left button to the prompt, replacing any address MapMain put there after a
    // selection.
    uiLeftButton.setText(Strings.NEAREST);
  }
}
