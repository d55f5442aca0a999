/*
 * One row of the tweet list. setData writes the entry's date as a long date plus time into the
 * date label and its title into the text view. getView gives the margins layout as the row's view.
 */
package biz.talrolor.modules.twitterfeed;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.i18n.I18N;
import biz.talrolor.primitives.DateFormat;
import biz.talrolor.ui.widgets.View;

public final class TwitterListEntry extends UITwitterListElement implements ListItem
{
    public void setData(TwitterDbEntry data)
    {
        uiDate.setText(I18N.formatDate(data.date, DateFormat.LONG) + " " + I18N.formatTime(data.date));
        uiText.setText(data.title);
    }
    
    public View getView()
    {
        return uiMarginsLayout;
    }
    
    public TwitterListEntry(TwitterDbEntry dbEntry)
    {
        setData(dbEntry);
    }
    
    /**
     * Leaves the labels empty until setData is called.
     */
    public TwitterListEntry()
    {
    }
}
