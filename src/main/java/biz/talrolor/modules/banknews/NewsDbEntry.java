/*
 * Plain record of one news item: its text and its created_at timestamp as an int.
 */
package biz.talrolor.modules.banknews;

public class NewsDbEntry
{
    public String text;
    public int timestamp;

    public NewsDbEntry() {}
    public NewsDbEntry(String text, int timestamp)
    {
        this.text = text;
        this.timestamp = timestamp;
    }
}
