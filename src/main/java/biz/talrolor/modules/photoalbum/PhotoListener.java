/*
 * Callback that PhotoAdapter invokes with the photo whose thumbnail was clicked.
 */
package biz.talrolor.modules.photoalbum;

public interface PhotoListener
{
  public void onPhotoClicked(PhotoItem photoItem);
}
