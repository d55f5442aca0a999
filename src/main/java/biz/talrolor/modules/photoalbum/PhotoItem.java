/*
 * Plain holder for one photo's data, as PhotoAdapter parses it from the album photos reply.
 */
package biz.talrolor.modules.photoalbum;

public final class PhotoItem
{
  public String id;

  public long date;

  public String url;

  public String resizedURL;

  public String description;

  public int numComments;

  public boolean hasRead;
}
