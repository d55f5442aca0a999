/*
 * Builds the widget tree for one album tile: a vertical, centered white column holding a margin
 * wrapper around the image layout, with a fixed-width label for the title below it. AlbumListEntry
 * adds uiMain to its row, points its image loader at uiAlbumLayout, and sets the label text. Each
 * tile also registers itself with I18N as a language change listener.
 */
package biz.talrolor.modules.photoalbum;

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
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIAlbumElement implements LanguageChangeListener
{
  protected UIAlbumElement()
  {
    uiMain.setOrientation(Orientation.VERTICAL);
    uiMain.setAlignment(Alignment.CENTER);
    uiMain.setBackgroundColor(new Color(255, 255, 255));

    uiAlbumMargins = Layouts.createLinearLayout();
    // The image layout sits inside this wrapper, so the wrapper's margin spaces the image within
    // the tile while the inner layout stays free for the loader.
    uiAlbumMargins.layoutParams().setMargins(new Margins(0, 5, 0, 0));
    uiAlbumMargins.setAlignment(Alignment.CENTER);

    uiAlbumLayout = Layouts.createLinearLayout();
    uiAlbumLayout.layoutParams().setAlignment(Alignment.CENTER);
    uiAlbumLayout.setAlignment(Alignment.CENTER);
    uiAlbumMargins.add(uiAlbumLayout);
    uiMain.add(uiAlbumMargins);

    uiLabelLayout = Layouts.createSimpleLayout();
    // The label's width of 90 matches the album size, and its height fits the text.
    uiLabelLayout.layoutParams().setSize(90, LayoutParams.WRAP_CONTENT);
    uiLabel = Widgets.createLabel();
    uiLabel.layoutParams().setMargins(new Margins(0, 0, 0, 5));
    uiLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
    uiLabel.setTextColor(new Color(0, 0, 0));
    uiLabel.layoutParams().setAlignment(Alignment.CENTER);
    uiLabelLayout.add(uiLabel);

    uiMain.add(uiLabelLayout);
    // The tile has no fixed text of its own to relocalize, since the title comes from
    // AlbumListEntry.setItem.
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

  protected final LinearLayout uiAlbumMargins;

  protected final LinearLayout uiAlbumLayout;

  protected final SimpleLayout uiLabelLayout;

  protected final Label uiLabel;
}
