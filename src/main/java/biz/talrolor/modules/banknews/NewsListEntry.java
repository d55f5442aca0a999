/*
 * One row in the news list, built on the row layout. setData puts a locale-formatted date and the
 * item's text into its labels, and getView returns the outer layout.
 */
package biz.talrolor.modules.banknews;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.i18n.I18N;
import biz.talrolor.primitives.DateFormat;
import biz.talrolor.ui.widgets.View;

public class NewsListEntry extends UINewsListElement implements ListItem
{
    public NewsListEntry() {}
    public NewsListEntry(NewsDbEntry item)
    {   setData(item);
    }

    public void setData(NewsDbEntry item)
    {   uiDate.setText(I18N.formatDate(item.timestamp, DateFormat.SYSTEM));
        uiText.setText(item.text);
    }

    public View getView()
    {   return uiMarginsLayout;
    }
}
