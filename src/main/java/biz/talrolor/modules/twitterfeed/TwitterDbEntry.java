package biz.talrolor.modules.twitterfeed;

/**
 * One tweet; date is the created_at value.
 */
public class TwitterDbEntry
{
    public String title;
    public String text;
    public long date;

    /**
     * This leaves date at 0 and the texts null.
     */
    public TwitterDbEntry() {}
    public TwitterDbEntry(String title, String text, long date)
    {
        this.title = title;
        this.text = text;
        this.date = date;
    }
}
