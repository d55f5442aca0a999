/*
 * Builds the widget tree for one photo tile: a vertical, centered white column with a margin
 * wrapper around the layout that PhotoListEntry's image loader draws into. Unlike the album tile,
 * it has no label. It registers itself with I18N as a language change listener.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;

public class UIPhotoElement implements LanguageChangeListener
{
  protected UIPhotoElement()
  {
    uiMain.setOrientation(Orientation.VERTICAL);
    uiMain.setAlignment(Alignment.CENTER);
    uiMain.setBackgroundColor(new Color(255, 255, 255));

    uiPhotoMargins = Layouts.createLinearLayout();
    // The wrapper carries the margins given here, which space each thumbnail within its row.
    uiPhotoMargins.layoutParams().setMargins(new Margins(0, 5, 0, 5));
    uiPhotoMargins.setAlignment(Alignment.CENTER);
    uiPhotoMargins.setBackgroundColor(new Color(255, 255, 255));

    uiPhotoLayout = Layouts.createLinearLayout();
    uiPhotoLayout.setAlignment(Alignment.CENTER);
    uiPhotoLayout.layoutParams().setAlignment(Alignment.CENTER);
    uiPhotoMargins.add(uiPhotoLayout);
    uiMain.add(uiPhotoMargins);

    I18N.addWeakLanguageChangeListener(this);
  }

  public void onLanguageChanged(Language language)
  {
  }

  /**
   * Field initializers run before the constructor body, so uiMain already exists when the
   * constructor configures it.
   */
  protected final LinearLayout uiMain = Layouts.createLinearLayout();

  protected final LinearLayout uiPhotoMargins;

  protected final LinearLayout uiPhotoLayout;
}
