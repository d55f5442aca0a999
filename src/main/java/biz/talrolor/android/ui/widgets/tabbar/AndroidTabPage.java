/*
 * Holds a tab's title, icons, colors, badge and numeric ID for the tab bar, and lays out its
 * content with a SimpleLayoutStrategy. Once an AndroidTabButton is attached through setTabButton,
 * setText, setIcon and setBadgeValue update that button at once. The selected icon, text color and
 * icon background are only stored; a button reads them when it is set up.
 */
package biz.talrolor.android.ui.widgets.tabbar;

import android.content.Context;

import biz.talrolor.android.ui.layouts.AndroidCustomLayout;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.SimpleLayoutStrategy;
import biz.talrolor.ui.widgets.TabPage;

public class AndroidTabPage extends AndroidCustomLayout implements TabPage {

    private Image m_Icon;
    private Image m_SelectedIcon;
    /**
     * Defaults to 0. It reaches a button only inside setTabButton, so set it before the button is
     * attached.
     */
    private int m_NumericId;
    private String m_Title;
    private String m_BadgeValue;
    private Color m_IconBackgroundColor;
    private Color m_TextColor;
    private AndroidTabButton m_TabButton;

    public AndroidTabPage(Context context) {
	super(context, new SimpleLayoutStrategy());
    }

    @Override
    public String text() {
	return m_Title;
    }

    @Override
    public Color iconBackgroundColor() {
	return m_IconBackgroundColor;
    }

    @Override
    public Color textColor() {
	return m_TextColor;
    }

    @Override
    public Image icon() {
	return m_Icon;
    }

    @Override
    public Image selectedIcon() {
	return m_SelectedIcon;
    }

    @Override
    public String badgeValue() {
	return m_BadgeValue;
    }

    @Override
    public void setText(String label) {
	m_Title = label;

	if (m_TabButton != null) {
	    m_TabButton.setTitle(label);
	}
    }

    @Override
    public void setSelectedIcon(Image icon) {
	m_SelectedIcon = icon;
    }

    @Override
    public void setIcon(Image icon) {
	m_Icon = icon;

	if (m_TabButton != null) {
	    m_TabButton.setIcon(icon);
	}
    }

    @Override
    public void setTextColor(int textColor) {
	// Not forwarded to an attached button; the value is read only while a button is being set up.
	m_TextColor = new Color(textColor);
    }

    @Override
    public void setNumericId(int id) {
	m_NumericId = id;
    }

    @Override
    public void setBadgeValue(String value) {
	m_BadgeValue = value;

	if (m_TabButton != null) {
	    m_TabButton.setBadgeValue(value);
	}
    }

    @Override
    public void setIconBackgroundColor(int iconBackgroundColor) {
	m_IconBackgroundColor = new Color(iconBackgroundColor);
    }

    public void setTabButton(AndroidTabButton button) {
	m_TabButton = button;

	// A null argument detaches the button, after which the setters only store their values.
	if (m_TabButton != null) {
	    m_TabButton.setId(m_NumericId);
	}
    }

}
