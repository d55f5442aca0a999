/*
 * Integer codes for a post's source: BlogsDataModel maps feed source names to them, and the two
 * post views pick a flag icon by them.
 */
package biz.talrolor.modules.blogs;

public final class BlogMessageType
{
    public static final int UNKNOWN = -1;
    public static final int FACEBOOK = 0;
    public static final int TWITTER = 1;
    public static final int VKONTAKTE = 2;
    public static final int RSS = 3;
    public static final int MY_BLOG = 4;

    private BlogMessageType()
    {
    }
}
