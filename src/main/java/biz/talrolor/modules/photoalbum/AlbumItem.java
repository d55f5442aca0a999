/*
 * Plain holder for one album's attributes, as AlbumDataModel parses them from the album list
 * reply.
 */
package biz.talrolor.modules.photoalbum;

public final class AlbumItem
{
  public String id;

  public long date;

  public String name;

  public String privateStatus;

  public boolean isEditable;

  public boolean hasRead;

  public String thumbnailURL;

  public String resizedThumbnailURL;
}
