/*
 * One list row of photo thumbnails side by side, built like AlbumListEntry but with no title
 * label. The slot count is read from Instance.elementsPerLine when the row is built, so it matches
 * the rows PhotoAdapter computes. Each slot is filled by setItem or hidden by setInvisible.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.common.ClickableImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

public final class PhotoListEntry implements ListItem
{
  public PhotoListEntry()
  {
    final int numElements = Instance.elementsPerLine();

    m_Elements = new UIPhotoElement[numElements];
    m_Loaders = new ClickableImageLoader[numElements];
    m_IDs = new String[numElements];

    for (int i = 0; i < numElements; ++i)
    {
      m_Elements[i] = new UIPhotoElement();
      m_Elements[i].uiMain.layoutParams().setLeftMargin(Instance.lineMargin());
      // Each loader draws into the photo layout of its own tile, at a fixed square size of
      // PHOTO_SIZE.
      m_Loaders[i] = new ClickableImageLoader(m_Elements[i].uiPhotoLayout, PHOTO_SIZE, PHOTO_SIZE);

      m_LineElement.add(m_Elements[i].uiMain);
      m_Loaders[i].button().setPadding(0, 0, 0, 0);
    }
  }

  public void setItem(int pos, String url, String id, final ClickListener listener)
  {
    m_Loaders[pos].download(url);
    m_Elements[pos].uiMain.setVisible(true);
    m_IDs[pos] = id;

    // The old listeners are dropped so that a refilled slot reports only the photo it now shows.
    m_Loaders[pos].button().clickListeners().removeAllListeners();
    m_Loaders[pos].button().clickListeners().addStrongListener(listener);
  }

  public View getView()
  {
    return m_LineElement;
  }

  public void setInvisible(int pos)
  {
    m_Elements[pos].uiMain.setVisible(false);
  }

  private final LinearLayout m_LineElement = Layouts.createLinearLayout();

  private final UIPhotoElement[] m_Elements;

  private final ClickableImageLoader[] m_Loaders;

  private final String[] m_IDs;

  private static final int PHOTO_SIZE = 90;
}
