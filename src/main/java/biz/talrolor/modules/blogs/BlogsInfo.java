/*
 * Detail screen for one post. The constructor fills the inherited widgets from a BlogsDbEntry: the
 * date and time, the full text, the like and comment counts, a source flag icon and, when a
 * picture URL is present, a downloaded picture. BlogsListEntry also uses its public static icons,
 * so the list row and the detail screen share the same images.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.i18n.I18N;
import biz.talrolor.primitives.DateFormat;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.util.Util;

public final class BlogsInfo extends UIBlogsInfo
{
    /**
     * Size passed to ImageLoader for the post's picture.
     */
    private static final int ICON_SIZE = 256;

    public static final Image FACEBOOK_FLAG_ICON =
        Resources.getImage("myapps_modules_blogs_facebook_flag.png");
    public static final Image TWITTER_FLAG_ICON =
        Resources.getImage("myapps_modules_blogs_twitter_flag.png");
    public static final Image MYBLOG_FLAG_ICON =
        Resources.getImage("myapps_modules_blogs_myblog_flag.png");
    public static final Image RSS_FLAG_ICON =
        Resources.getImage("myapps_modules_blogs_rss_flag.png");
    public static final Image VKONTAKTE_FLAG_ICON =
        Resources.getImage("myapps_modules_blogs_vkontakte_flag.png");
    public static final Image HEART_OFF_ICON =
        Resources.getImage("myapps_modules_blogs_heart_off.png");
    public static final Image COMMENT_ICON =
        Resources.getImage("myapps_modules_blogs_comment.png");
    public static final Image CLOCK_ICON =
        Resources.getImage("myapps_modules_blogs_clock.png");


    public BlogsInfo(final BlogsDbEntry item)
    {
        uiLikeImage.setImage(HEART_OFF_ICON);
        uiShareImage.setImage(COMMENT_ICON);
        uiClockImage.setImage(CLOCK_ICON);

        final String date = I18N.formatDate(item.date, DateFormat.SYSTEM);
        final String time = I18N.formatTime(item.date);
        // The date is in the system format and is joined to the time by one space.
        uiClockLabel.setText(String.format("%s %s", date, time));
        uiText.setText(item.text);
        uiLikeLabel.setText(String.valueOf(item.numLikes));
        uiShareLabel.setText(String.valueOf(item.numComments));
        // There is no default case, so UNKNOWN (-1) or any other code leaves the source icon
        // unset.
        switch (item.blogMessageType)
        {
            case BlogMessageType.FACEBOOK:
                uiSourceIcon.setImage(FACEBOOK_FLAG_ICON);
                break;
            case BlogMessageType.TWITTER:
                uiSourceIcon.setImage(TWITTER_FLAG_ICON);
                break;
            case BlogMessageType.MY_BLOG:
                uiSourceIcon.setImage(MYBLOG_FLAG_ICON);
                break;
            case BlogMessageType.RSS:
                uiSourceIcon.setImage(RSS_FLAG_ICON);
                break;
            case BlogMessageType.VKONTAKTE:
                uiSourceIcon.setImage(VKONTAKTE_FLAG_ICON);
                break;
        }

        // The picture area is emptied first, so a post without a picture URL shows no picture;
        // Util.isEmpty decides whether the URL counts as present.
        uiPictureLayout.clear();
        final String pictureURL = item.pictureURL;
        if (!Util.isEmpty(pictureURL))
        {
            final ImageLoader loader = new ImageLoader(uiPictureLayout,
                ICON_SIZE);
            loader.download(item.pictureURL);
        }
    }
}
