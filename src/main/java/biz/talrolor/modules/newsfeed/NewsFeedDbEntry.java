package biz.talrolor.modules.newsfeed;

/**
 * One feed entry; date is the pubDate in seconds, or -1 when the entry has none.
 */
public class NewsFeedDbEntry
{
    public String title;
    public String text;
    public long date;

    /**
     * This leaves date at 0, not -1, and the texts null.
     */
    public NewsFeedDbEntry() {}
    public NewsFeedDbEntry(String title, String text, long date)
    {
        this.title = title;
        this.text = text;
        this.date = date;
    }
}
