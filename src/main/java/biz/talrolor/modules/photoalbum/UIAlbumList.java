/*
 * Builds a full-screen page with a title bar on top and a list view below it, with row separators
 * turned off. Instance uses it both for the album list and for the photos of one album, giving
 * each page its own adapter.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIAlbumList implements LanguageChangeListener
{
  protected UIAlbumList()
  {
    uiMain.setOrientation(Orientation.VERTICAL);
    uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiMain.setBackgroundColor(new Color(255, 255, 255));

    uiTitleBar = Widgets.createTitleBar();
    uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    uiMain.add(uiTitleBar);

    uiListView = Widgets.createListView();
    uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiListView.setSeparatorEnabled(false);
    uiMain.add(uiListView);

    // The page has no fixed text of its own, and Instance sets the title of the album page when
    // that page is shown.
    I18N.addWeakLanguageChangeListener(this);
  }

  public void onLanguageChanged(Language language)
  {
  }

  protected final LinearLayout uiMain = Layouts.createLinearLayout();

  protected final TitleBar uiTitleBar;

  protected final ListView uiListView;
}
