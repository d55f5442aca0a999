/*
 * Downloads the photos of one album by its id and serves them to a list view as rows of several
 * thumbnails, using the same per-line count as the album list. Unlike AlbumDataModel, it is
 * attached to its list before the data arrives, so after parsing it calls update on the list view
 * it was given to show the new rows. A click on a photo goes to the PhotoListener passed in at
 * construction.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.list.StandardListViewAdapter;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class PhotoAdapter extends StandardListViewAdapter<PhotoListEntry>
{
  public PhotoAdapter(String id, PhotoListener listener, ListView listView)
  {
    super(PhotoListEntry.class);

    m_Listener = listener;
    m_ListView = listView;

    // Request the list of all photos of the album.
    final HttpRequestParams params = new HttpRequestParams();
    params.addParam("album_id", id);

    ServerAPI.asyncGet("photoalbum/getalbumphotos", params, new NetworkRequestListener()
    {
      public void onCompleted(NetworkRequest request, byte[] data)
      {
        // On success, parse the downloaded XML, and update the UI.
        final Element xml = XmlUtil.parseXML(data);
        parsePhotosXML(xml);
      }
    });


  }

  private void parsePhotosXML(Element element)
  {
    // A null reply leaves both the photo list and the view unchanged.
    if (element == null)
    {
      return;
    }

    // Clearing first makes a repeated parse replace the photos rather than append to them.
    m_Photos.clear();

    // Iterate over the children of the passed element to extract the data of all photos.
    Node node = element.getFirstChild();
    while (node != null)
    {
      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        final Element photoElem = (Element)node;
        final PhotoItem photoItem = new PhotoItem();

        photoItem.id = XmlUtil.getAttributeText(photoElem, "id");
        photoItem.date = Long.parseLong(XmlUtil.getAttributeText(photoElem, "date"));
        // The full-size address is the element's text content, while the thumbnail address and the
        // other fields are attributes.
        photoItem.url = XmlUtil.getElementText(photoElem);
        photoItem.resizedURL = XmlUtil.getAttributeText(photoElem, "thumb");
        photoItem.description = XmlUtil.getAttributeText(photoElem, "desc");
        photoItem.numComments = Integer.parseInt(XmlUtil.getAttributeText(photoElem, "comments"));
        // Only the exact text 1 counts as read.
        photoItem.hasRead = XmlUtil.getAttributeText(photoElem, "hasread").equals("1");

        m_Photos.add(photoItem);
      }

      node = node.getNextSibling();
    }

    // This refresh is needed because the list view was given this adapter before the reply
    // arrived.
    m_ListView.update();
  }

  public int numItems()
  {
    final int numElements = Instance.elementsPerLine();

    // This guards the division below, so that with zero photos per line the list has no rows.
    if (numElements == 0)
    {
      return 0;
    }
    else
    {
      final int numPhotos = m_Photos.size();
      // Ceiling division: 10 photos with 4 per line give (10 + 3) / 4 = 3 rows, and the last row
      // holds 2.
      return (numPhotos + numElements - 1) / numElements;
    }
  }

  protected void initListItem(int index, PhotoListEntry item)
  {
    // Calculate, which photos this list entry is responsible for.
    final int numElements = Instance.elementsPerLine();
    final int first = index * numElements;
    // For row 2 with 4 per line and 10 photos, first is 8 and last is min(12, 10) = 10. Slots 0
    // and 1 then show photos 8 and 9, and slots 2 and 3 are hidden.
    final int last = Math.min(first + numElements, m_Photos.size());

    for (int i = 0; i < numElements; ++i)
    {
      if (last - first - i <= 0)
      {
        item.setInvisible(i);
      }
      else
      {
        final PhotoItem photoItem = m_Photos.get(first + i);
        item.setItem(i, photoItem.url, photoItem.id, new ClickListener()
        {
          public void onClicked(View view, Object param)
          {
            m_Listener.onPhotoClicked(photoItem);
          }
        });
      }
    }
  }

  private final List<PhotoItem> m_Photos = new ArrayList<PhotoItem>();
  private final PhotoListener m_Listener;

  private final ListView m_ListView;
}
