/*
 * One list row holding a fixed number of album tiles side by side. Each tile is a UIAlbumElement
 * with a clickable image loader for its thumbnail and a title label. The tile count is read from
 * Instance.elementsPerLine when the row is built, so Instance must have computed it first, and it
 * matches the count AlbumDataModel uses to fill the slots. The adapter fills each slot with
 * setItem or hides it with setInvisible.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.common.ClickableImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

public final class AlbumListEntry implements ListItem
{
  public AlbumListEntry()
  {
    final int numElements = Instance.elementsPerLine();

    m_Elements = new UIAlbumElement[numElements];
    m_Loaders = new ClickableImageLoader[numElements];
    m_IDs = new String[numElements];

    for (int i = 0; i < numElements; ++i)
    {
      m_Elements[i] = new UIAlbumElement();
      // Every tile gets the same left margin computed by Instance, which spaces the tiles evenly
      // across the width.
      m_Elements[i].uiMain.layoutParams().setLeftMargin(Instance.lineMargin());

      m_Loaders[i] = new ClickableImageLoader(m_Elements[i].uiAlbumLayout, Instance.ALBUM_SIZE,
          Instance.ALBUM_SIZE);

      m_LineElement.add(m_Elements[i].uiMain);
      m_Loaders[i].button().setPadding(0, 0, 0, 0);
    }
  }

  public void setItem(int pos, String url, String title, String id, final ClickListener listener)
  {
    m_Loaders[pos].download(url);
    // Visibility is turned back on because setInvisible may have hidden this slot.
    m_Elements[pos].uiMain.setVisible(true);
    m_Elements[pos].uiLabel.setText(title);
    m_IDs[pos] = id;

    // Removing the old listeners before adding the new one keeps a slot that is filled again from
    // also firing the listener of the album it showed before.
    m_Loaders[pos].button().clickListeners().removeAllListeners();
    m_Loaders[pos].button().clickListeners().addStrongListener(listener);
  }

  public View getView()
  {
    return m_LineElement;
  }

  public void setInvisible(int position)
  {
    m_Elements[position].uiMain.setVisible(false);
  }

  private final LinearLayout m_LineElement = Layouts.createLinearLayout();

  private final UIAlbumElement[] m_Elements;

  private final ClickableImageLoader[] m_Loaders;

  private final String[] m_IDs;

  private static final int ALBUM_SIZE = 90;

  private static final Image ALBUM_BG = Resources.getImage("myapps_modules_album_item.png");
}
