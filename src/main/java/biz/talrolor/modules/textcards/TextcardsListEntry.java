/*
 * Serves as the row view for the list. It reuses the layout from UITextcardsElement, downloads the
 * entry's icon into the image area and shows the list title.
 */
package biz.talrolor.modules.textcards;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.View;

public class TextcardsListEntry extends UITextcardsElement implements ListItem {
	private final ImageLoader m_ImageLoader;

	public TextcardsListEntry() {
		// The loader targets uiImageLayout at size 64 and keeps the aspect ratio by expanding. A
		// default icon is set as its replacement image.
		m_ImageLoader= new ImageLoader(uiImageLayout, 64, AspectRatioMode.KEEP_BY_EXPANDING);
		m_ImageLoader.setReplacementImage(Resources.getImage("myapps_modules_textcards_default_icon.png"));
	}
	
	@Override
	public View getView() {
		// The outer layout is the row's view, so the white inner panel keeps its margins inside
		// each row.
		return uiMarginsLayout;
	}

	/**
	 * setData is called again for each row, and each call starts a fresh download for that entry's
	 * icon.
	 */
	public void setData(TextcardsDbEntry dbEntry) {
		m_ImageLoader.download(dbEntry.imageURL);
		uiTitle.setText(dbEntry.listTitle);
	}
}
