/*
 * Mutable record of one post as parsed by BlogsDataModel; blogMessageType holds a BlogMessageType
 * code.
 */
package biz.talrolor.modules.blogs;

public final class BlogsDbEntry
{
    public long id;
    public String text;
    public long date;
    public int blogMessageType;
    public String serviceID;
    public String pictureURL;
    public long numLikes;
    public long numComments;
}
