/*
 * Detail page for one entry: its title goes in the title bar and its text in the body.
 */
package biz.talrolor.modules.newsfeed;

public class NewsFeedInfo extends UINewsFeedInfo {

	public NewsFeedInfo(NewsFeedDbEntry newsFeedDbEntry) {
		uiTitleBar.setText(newsFeedDbEntry.title);
		uiValue.setText(newsFeedDbEntry.text);
	}
	
}
