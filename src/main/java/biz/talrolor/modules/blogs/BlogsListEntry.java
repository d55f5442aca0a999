/*
 * Reusable list row for one post. The constructor sets the icons that never change, and setData,
 * called for each post the row shows, overwrites the date, the shortened text, the counts, the
 * source flag and the picture. getView returns the row's outer layout for the list.
 */
package biz.talrolor.modules.blogs;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.i18n.I18N;
import biz.talrolor.primitives.DateFormat;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

public final class BlogsListEntry extends UIBlogsListElement
    implements ListItem
{
    private static final int ICON_SIZE = 256;
    /**
     * Longer texts are cut: a 100-character text shows its first 80 characters plus an ellipsis,
     * while one of exactly 80 characters is shown whole.
     */
    private static final int SHORT_TEXT_LENGTH = 80;


    public BlogsListEntry()
    {
        uiLikeImage.setImage(BlogsInfo.HEART_OFF_ICON);
        uiShareImage.setImage(BlogsInfo.COMMENT_ICON);
        uiClockImage.setImage(BlogsInfo.CLOCK_ICON);
    }


    public void setData(final BlogsDbEntry item)
    {
        final String date = I18N.formatDate(item.date, DateFormat.SYSTEM);
        final String time = I18N.formatTime(item.date);
        uiClockLabel.setText(String.format("%s %s", date, time));
        uiText
            .setText(item.text.length() <= SHORT_TEXT_LENGTH ? item.text : item.text
                .substring(0, SHORT_TEXT_LENGTH) + biz.talrolor.util.Strings.ELLIPSIS);
        uiLikeLabel.setText(String.valueOf(item.numLikes));
        uiShareLabel.setText(String.valueOf(item.numComments));
        // There is no default case, so an unknown source code keeps whatever flag the row showed
        // before.
        switch (item.blogMessageType)
        {
            case BlogMessageType.FACEBOOK:
                uiSourceIcon.setImage(BlogsInfo.FACEBOOK_FLAG_ICON);
                break;
            case BlogMessageType.TWITTER:
                uiSourceIcon.setImage(BlogsInfo.TWITTER_FLAG_ICON);
                break;
            case BlogMessageType.MY_BLOG:
                uiSourceIcon.setImage(BlogsInfo.MYBLOG_FLAG_ICON);
                break;
            case BlogMessageType.RSS:
                uiSourceIcon.setImage(BlogsInfo.RSS_FLAG_ICON);
                break;
            case BlogMessageType.VKONTAKTE:
                uiSourceIcon.setImage(BlogsInfo.VKONTAKTE_FLAG_ICON);
                break;
        }

        // Clearing first stops a reused row from keeping the previous post's picture when this
        // post has none.
        uiPictureLayout.clear();
        final String pictureURL = item.pictureURL;
        if (!Util.isEmpty(pictureURL))
        {
            final ImageLoader loader = new ImageLoader(uiPictureLayout,
                ICON_SIZE);
            loader.download(item.pictureURL);
        }
    }


    public View getView()
    {
        return uiMarginsLayout;
    }
}
