/*
 * Downloads the list of albums for the current application id, turns each child element of the
 * reply into an AlbumItem, and serves those items to a list view as rows of several albums side by
 * side. The constructor starts the request at once. Its callback parses the reply and reports the
 * outcome to the ModuleInitStatus it was given, and the caller uses that report to attach this
 * adapter only once the data is in. The row width comes from Instance.elementsPerLine, which
 * AlbumListEntry also reads, so numItems and initListItem agree on which albums each row holds. A
 * click on an album goes to whatever AlbumListener is set at that moment.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.list.StandardListViewAdapter;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class AlbumDataModel extends StandardListViewAdapter<AlbumListEntry>
{
  public AlbumDataModel(final ModuleInitStatus status)
  {
    super(AlbumListEntry.class);

    // Request the list of all albums.
    final HttpRequestParams params = new HttpRequestParams();
    params.addParam("app_id", Application.appID());

    ServerAPI.asyncGet("photoalbum/getalbums", params, new NetworkRequestListener()
    {
      public void onCompleted(NetworkRequest request, byte[] data)
      {
        // On success, parse the downloaded XML, and update the UI.
        final Element xml = XmlUtil.parseXML(data);
        // Only a NumberFormatException is caught here, which Long.parseLong throws for a missing
        // or non-numeric date. A null reply element makes parseAlbumXML return early, so success
        // is still reported with the list as it was.
        try
        {
          parseAlbumXML(xml);
        }
        catch (NumberFormatException e)
        {
          Log.error(this.getClass().getName(), "Unable to parse list of albums.", e);
          status.reportFailure(e);
          return;
        }
        status.reportSuccess();
      }

      public void onFailed(NetworkRequest request, Throwable exception)
      {
        Log.error(this.getClass().getName(), "Unable to download list of albums.", exception);
        status.reportFailure(exception);
      }
    });
  }

  private void parseAlbumXML(Element element)
  {
    if (element == null)
    {
      return;
    }

    // Clearing first makes a repeated parse replace the albums rather than append to them.
    m_Albums.clear();

    // Iterate over the children of the passed element to extract the data of all albums.
    Node node = element.getFirstChild();
    while (node != null)
    {
      // Non-element children, such as whitespace text between tags, are skipped.
      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        final Element albumElem = (Element)node;
        final AlbumItem albumItem = new AlbumItem();

        albumItem.id = XmlUtil.getAttributeText(albumElem, "id");
        albumItem.date = Long.parseLong(XmlUtil.getAttributeText(albumElem, "date"));
        albumItem.name = XmlUtil.getAttributeText(albumElem, "name");
        albumItem.privateStatus = XmlUtil.getAttributeText(albumElem, "privatestatus");
        // Only the exact text 1 counts as true, and any other value gives false; the same holds
        // for hasread below.
        albumItem.isEditable = XmlUtil.getAttributeText(albumElem, "editable").equals("1");
        albumItem.hasRead = XmlUtil.getAttributeText(albumElem, "hasread").equals("1");
        albumItem.thumbnailURL = XmlUtil.getAttributeText(albumElem, "photo");
        albumItem.resizedThumbnailURL = XmlUtil.getAttributeText(albumElem, "thumb");

        m_Albums.add(albumItem);
      }

      node = node.getNextSibling();
    }
  }

  public int numItems()
  {
    final int numElements = Instance.elementsPerLine();
    // This rounds up so that a partly filled last row still counts: 7 albums with 3 per line give
    // (7 + 3 - 1) / 3 = 3 rows.
    return (m_Albums.size() + numElements - 1) / numElements;
  }

  protected void initListItem(int index, AlbumListEntry item)
  {
    // Calculate, which albums this list entry is responsible for.
    final int numElements = Instance.elementsPerLine();
    final int first = index * numElements;
    // last is one past the final album for this row, capped at the list size: row 2 with 3 per
    // line and 7 albums gives first 6 and last min(9, 7) = 7.
    final int last = Math.min(first + numElements, m_Albums.size());

    for (int i = 0; i < numElements; ++i)
    {
      // Slots beyond the albums left for this row are hidden, so in the example above slot 0 shows
      // album 6 while slots 1 and 2 are made invisible.
      if (last - first - i <= 0)
      {
        item.setInvisible(i);
      }
      else
      {
        final AlbumItem albumItem = m_Albums.get(first + i);
        item.setItem(i, albumItem.thumbnailURL, albumItem.name, albumItem.id, new ClickListener()
        {
          public void onClicked(View view, Object param)
          {
            // The listener is read when the click happens, so one set after the rows are built
            // still receives clicks, and with none set the click is ignored.
            if (m_AlbumListener != null)
            {
              m_AlbumListener.onAlbumClicked(albumItem);
            }
          }
        });

      }
    }
  }

  public void setAlbumListener(AlbumListener listener)
  {
    m_AlbumListener = listener;
  }

  private final List<AlbumItem> m_Albums = new ArrayList<AlbumItem>();

  /**
   * Null until setAlbumListener is called.
   */
  private AlbumListener m_AlbumListener;
}
