/*
 * Callback that AlbumDataModel invokes with the album whose tile was clicked.
 */
package biz.talrolor.modules.photoalbum;

public interface AlbumListener
{
  public void onAlbumClicked(AlbumItem item);
}
