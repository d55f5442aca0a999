/*
 * One row of the news list, filled from a stored entry by setData and shown through its outer
 * margins layout.
 */
package biz.talrolor.modules.newsfeed;

import biz.talrolor.common.list.ListItem;
import biz.talrolor.i18n.I18N;
import biz.talrolor.primitives.DateFormat;
import biz.talrolor.ui.widgets.View;

public class NewsFeedListEntry extends biz.talrolor.modules.newsfeed.UINewsFeedListElement implements ListItem {

	public NewsFeedListEntry() {
		// do nothing
	}
	
	public NewsFeedListEntry(NewsFeedDbEntry newsFeedDbEntry) {
		setData(newsFeedDbEntry);
	}
	
	public void setData(NewsFeedDbEntry item) {
		// A date of -1 means none was sent, so the whole date block is hidden; otherwise the
		// formatted date and time are joined with one space.
		if(item.date == -1) {
			uiDateBlock.setVisible(false);
		} else {
			String date = I18N.formatDate(item.date, DateFormat.LONG);
			String time = I18N.formatTime(item.date);
			uiDate.setText(String.format("%s %s", date, time));
			uiDateBlock.setVisible(true);
		}
		
		uiText.setText(item.title);
	}
	
	public View getView() {
		return super.uiMarginsLayout;
	}
}
