/*
 * Supplies the rows of a list of tab pages; each row shows the page's icon on a square of the main
 * color, next to its title. getView builds each row from scratch and reads the text and icon from
 * the page through AndroidView.fromNativeView. getItem returns the stored native view, and
 * getItemId is just the position.
 */
package biz.talrolor.android.ui.widgets.tabbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.widgets.TabPage;

import java.util.List;

public final class AndroidTabListAdapter extends BaseAdapter {
    private static final int ICON_SIZE = 25;
    private static final int TEXT_SIZE = 14;
    private static final int BORDER_SPACING = 10;
    private static final int TEXT_ICON_SPACING = 20;

    private Color m_MainColor;
    private final List<View> m_Pages;
    private final Context m_Context;

    public AndroidTabListAdapter(Context context, List<View> pages, Color mainColor) {
	m_Context = context;
	m_Pages = pages;
	m_MainColor = mainColor;
    }

    @Override
    public int getCount() {
	return m_Pages.size();
    }

    @Override
    public Object getItem(int position) {
	return m_Pages.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {

	final float scaleFactor = AndroidUI.getScaleFactor();

	// convertView is ignored, so every call builds a new row.
	LinearLayout widget = new LinearLayout(m_Context);
	int padding = (int) (BORDER_SPACING * scaleFactor);
	widget.setPadding(padding, padding, padding, padding);

	// Any main color other than zero or white gets a white row with black text (below); zero or
	// white gets a black row with white text, so the title always contrasts with the row.
	if (m_MainColor.value != 0 && m_MainColor.value != Color.WHITE.value) {
	    widget.setBackgroundColor(Color.WHITE.toAndroidFormat());
	} else {
	    widget.setBackgroundColor(Color.BLACK.toAndroidFormat());
	}

	LinearLayout buttonLayout = new LinearLayout(m_Context);
	buttonLayout.setGravity(Gravity.CENTER);
	buttonLayout.setPadding(0, 0, (int) (TEXT_ICON_SPACING * scaleFactor), 0);
	widget.addView(buttonLayout);

	// The icon sits on a square filled with the main color, 25 units scaled, which is 50 px at
	// scale 2.
	ImageView buttonImage = new ImageView(m_Context);
	buttonImage.setBackgroundColor(m_MainColor.toAndroidFormat());
	int iconSize = (int) (ICON_SIZE * scaleFactor);
	buttonLayout.addView(buttonImage, new LinearLayout.LayoutParams(iconSize, iconSize));

	TextView buttonText = new TextView(m_Context);

	if (m_MainColor.value != 0 && m_MainColor.value != Color.WHITE.value) {
	    buttonText.setTextColor(Color.BLACK.toAndroidFormat());
	} else {
	    buttonText.setTextColor(Color.WHITE.toAndroidFormat());
	}

	buttonText.setTextSize(0, (int) (TEXT_SIZE * scaleFactor));
	buttonText.setGravity(Gravity.CENTER);
	buttonText.setEllipsize(TextUtils.TruncateAt.END);
	buttonText.setSingleLine();
	widget.addView(buttonText);

	// If the page is not a TabPage, the row keeps empty text and no icon. A TabPage without an
	// icon still shows the colored square.
	AndroidView page = AndroidView.fromNativeView(m_Pages.get(position));

	if (page instanceof TabPage) {
	    TabPage atp = (TabPage) page;
	    buttonText.setText(atp.text());

	    AndroidImage image = (AndroidImage) atp.icon();

	    if (image != null) {
		buttonImage.setImageDrawable(image.drawable());
	    }
	}

	return widget;
    }

}
