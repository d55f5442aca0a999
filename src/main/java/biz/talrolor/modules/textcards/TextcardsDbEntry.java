/*
 * One list row as parsed from a page element. pageID selects the card that loadPage fetches.
 */
package biz.talrolor.modules.textcards;

public class TextcardsDbEntry {
	public String appID;
	public String pageID;
	public String pageType;
	public String listTitle;
	public String imageURL;
}
