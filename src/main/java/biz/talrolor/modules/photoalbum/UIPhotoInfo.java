/*
 * Builds the page for a single photo: a title bar, then a centering area below it, with a
 * wrap-content layout in the middle into which Instance loads the full photo. The weights split
 * the height: 0 keeps the title bar at its own size, and 1 lets the centering area take the rest.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIPhotoInfo implements LanguageChangeListener
{
  protected UIPhotoInfo()
  {
    uiMain.setOrientation(Orientation.VERTICAL);
    uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    uiTitleBar = Widgets.createTitleBar();
    uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    uiTitleBar.layoutParams().setWeight(0);
    uiMain.add(uiTitleBar);

    uiAlignLayout = Layouts.createLinearLayout();
    uiAlignLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiAlignLayout.setAlignment(Alignment.CENTER);
    uiAlignLayout.layoutParams().setWeight(1.f);

    uiPhotoLayout = Layouts.createLinearLayout();
    // Because this layout wraps its content, the parent's center alignment can place the loaded
    // photo in the middle of the remaining space.
    uiPhotoLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    uiPhotoLayout.layoutParams().setAlignment(Alignment.CENTER);
    uiAlignLayout.add(uiPhotoLayout);
    uiMain.add(uiAlignLayout);

    I18N.addWeakLanguageChangeListener(this);
  }

  public void onLanguageChanged(Language language)
  {
  }

  protected final LinearLayout uiMain = Layouts.createLinearLayout();

  protected final TitleBar uiTitleBar;

  protected final LinearLayout uiAlignLayout;

  protected final LinearLayout uiPhotoLayout;
}
