/*
 * Builds one tab-bar button as a vertical stack: an icon area over a single-line title, with an
 * optional badge pinned to the icon's top-right corner. A plain "more" button shows an ellipsis
 * label instead of the icon area. Both constructors go through setup. When a TabPage is given,
 * setup reads the title, colors, icons and badge from it, and registers the button with an
 * AndroidTabPage so that later page setters reach it. Which child views exist depends on the path
 * taken in setup, so some setters check for null or for the custom flag first.
 */
package biz.talrolor.android.ui.widgets.tabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.TabPage;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Strings;

final class AndroidTabButton extends FrameLayout {

    /**
     * The size constants are multiplied by AndroidUI.getScaleFactor() and truncated to int before
     * use; for example, at scale 1.5 ICON_SIZE 25 becomes 37.
     */
    private static final int TEXT_SIZE = 14;
    private static final int ICON_TEXT_MARGIN = 5;
    private static final int ICON_SIZE = 25;
    private static final int MORE_BUTTON_TEXT_SIZE = 20;
    private static final int BORDER_SIZE = 5;
    private static final int BADGE_TEXT_SIZE = 12;
    private static final int BADGE_TEXT_COLOR = Color.WHITE.toAndroidFormat();
    private static final int BADGE_HORIZONTAL_PADDING = 3 * 2;
    private static final int BADGE_VERTICAL_PADDING = 1;
    private static final int BADGE_MARGIN_TOP = 5 * 2;
    private static final int BADGE_MARGIN_RIGHT = 5 * 2;

    private Color m_IconBackgroundColor;
    private FrameLayout m_BadgeLayout;

    private TextView m_MoreLabel;
    private ImageView m_ImageView;
    private LinearLayout m_MainLayout;
    private FrameLayout m_IconLayout;
    /**
     * True only when the first constructor received both icons; it turns a "more" button into one
     * laid out like a normal tab, with an image and the "more" title.
     */
    private boolean m_CustomMoreButton = false;

    private AndroidImage m_Icon;
    private AndroidImage m_SelectedIcon;
    private Context m_Context;

    private Color m_TextColor;
    private TextView m_TitleLabel;
    private TextView m_BadgeLabel;

    /**
     * Creates the "more" button. Icons are used only when both are non-null; otherwise a plain
     * button with an ellipsis label is built. The transparent icon background is set here because
     * setup leaves it untouched when no page is passed.
     */
    public AndroidTabButton(Context context, Image icon, Image selectedIcon) {
	super(context);

	if (icon != null && selectedIcon != null) {
	    m_CustomMoreButton = true;
	    m_Icon = (AndroidImage) icon;
	    m_SelectedIcon = (AndroidImage) selectedIcon;

	    if (m_SelectedIcon == null) {
		m_SelectedIcon = m_Icon;
	    }

	    m_IconBackgroundColor = new Color(0x00000000);
	}

	// setup receives a null page, so setTabButton never replaces this ID.
	setId(Integer.MAX_VALUE); // the "more" button always has the maximum ID
	setup(context, null);
    }

    public AndroidTabButton(Context context, View tabPage) {
	super(context);
	setup(context, tabPage);
    }

    /**
     * Each call adds a fresh set of child views to this layout, so it should run once per
     * instance, from a constructor.
     */
    public void setup(Context context, View tabPage) {
	m_Context = context;

	final float scaleFactor = AndroidUI.getScaleFactor();

	int borderSize = (int) (BORDER_SIZE * scaleFactor);

	m_MainLayout = new LinearLayout(context);
	m_MainLayout.setOrientation(LinearLayout.VERTICAL);
	m_MainLayout.setGravity(Gravity.CENTER);
	m_MainLayout.setPadding(borderSize, borderSize, borderSize, borderSize);

	addView(m_MainLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	LinearLayout.LayoutParams fillBoth = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	fillBoth.weight = 1;

	Drawable icon = null;
	String title = null;
	String badgeValue = null;
	m_TextColor = Color.WHITE; // default color

	if (tabPage instanceof TabPage) {
	    TabPage page = (TabPage) tabPage;

	    title = page.text();
	    badgeValue = page.badgeValue();
	    // Missing page colors fall back to transparent for the icon background and to white for
	    // the title.
	    m_IconBackgroundColor = (page.iconBackgroundColor() != null) ? page.iconBackgroundColor() : new Color(0x00000000);
	    m_TextColor = (page.textColor() == null) ? m_TextColor : page.textColor();
	    m_Icon = (AndroidImage) page.icon();
	    m_SelectedIcon = (AndroidImage) page.selectedIcon();

	    if (m_SelectedIcon == null) {
		m_SelectedIcon = m_Icon;
	    }

	    // Linking lets the page push later text, icon and badge changes to this button, and gives
	    // the button the page's numeric ID.
	    if (page instanceof AndroidTabPage) {
		page = (AndroidTabPage) page;
		((AndroidTabPage) page).setTabButton(this);
	    }
	}

	if (m_Icon != null) {
	    icon = m_Icon.drawable();
	}

	// Plain "more" button: only the ellipsis label is built, so m_ImageView and m_BadgeLayout stay
	// null, and setIcon and setBadgeValue have nothing to update.
	if (tabPage == null && !m_CustomMoreButton) {
	    // create the "more" button
	    m_ImageView = null;
	    title = Strings.MORE;

	    m_MoreLabel = new TextView(context);
	    m_MoreLabel.setText(Strings.ELLIPSIS);
	    m_MoreLabel.setTextSize(0, (int) (MORE_BUTTON_TEXT_SIZE * scaleFactor));
	    m_MoreLabel.setPadding(5, 5, 5, 5);
	    m_MoreLabel.setGravity(Gravity.CENTER);
	    m_MoreLabel.setEllipsize(TextUtils.TruncateAt.END);
	    m_MoreLabel.setSingleLine();

	    m_MainLayout.addView(m_MoreLabel, fillBoth);
	} else {
	    // create normal tab button
	    if (m_CustomMoreButton) {
		title = Strings.MORE;
	    }

	    m_ImageView = new ImageView(context);
	    m_ImageView.setImageDrawable(icon);
	    m_ImageView.setBackgroundColor(m_IconBackgroundColor.toAndroidFormat());

	    // The badge frame is larger than the icon by the badge margins, and the icon is centred in
	    // it, so a top-right badge overhangs the icon's corner. At scale 2 the icon is 50 px
	    // square inside a 70 by 70 frame.
	    int additionalBadgeVerticalSpace = (int) (BADGE_MARGIN_TOP * AndroidUI.getScaleFactor());
	    int additionalBadgeHorizontalSpace = (int) (BADGE_MARGIN_RIGHT * AndroidUI.getScaleFactor());

	    int iconSize = (int) (ICON_SIZE * scaleFactor);

	    m_BadgeLayout = new FrameLayout(context);

	    FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(iconSize + additionalBadgeHorizontalSpace,
		    iconSize + additionalBadgeVerticalSpace);
	    badgeParams.gravity = Gravity.CENTER;

	    LinearLayout iconLayout = new LinearLayout(context);
	    iconLayout.setGravity(Gravity.CENTER);

	    iconLayout.addView(m_BadgeLayout, badgeParams);

	    m_MainLayout.addView(iconLayout, fillBoth);

	    m_IconLayout = new FrameLayout(context);
	    m_IconLayout.addView(m_ImageView, new FrameLayout.LayoutParams(iconSize, iconSize));

	    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    p.gravity = Gravity.CENTER;

	    m_BadgeLayout.addView(m_IconLayout, p);
	}

	// This is the same LayoutParams object as fillBoth, so the weight and this top margin are
	// shared with the view added earlier using fillBoth.
	LinearLayout.LayoutParams iconTextMargins = fillBoth;
	iconTextMargins.setMargins(0, (int) (ICON_TEXT_MARGIN * scaleFactor), 0, 0);

	m_TitleLabel = new TextView(context);
	m_TitleLabel.setText((title == null) ? "" : title);

	// More buttons (null page) keep the TextView's default color here; callers color them later
	// with setTitleTextColor.
	if (tabPage != null && m_TextColor != null) {
	    m_TitleLabel.setTextColor(m_TextColor.toAndroidFormat());
	}

	m_TitleLabel.setTextSize(0, (int) (TEXT_SIZE * scaleFactor));
	m_TitleLabel.setGravity(Gravity.CENTER);
	m_TitleLabel.setPadding(0, 0, 0, 0);
	m_TitleLabel.setEllipsize(TextUtils.TruncateAt.END);
	m_TitleLabel.setSingleLine();

	m_MainLayout.addView(m_TitleLabel, iconTextMargins);

	// Runs last because the badge label is placed inside m_BadgeLayout, which must already exist.
	setBadgeValue(badgeValue);
    }

    public AndroidImage inactiveIcon() {
	return m_Icon;
    }

    public AndroidImage activeIcon() {
	return m_SelectedIcon;
    }

    public Color iconBackgroundColor() {
	return m_IconBackgroundColor;
    }

    public Color textColor() {
	return m_TextColor;
    }

    public void setTitle(String title) {
	m_TitleLabel.setText(title);
    }

    public void setIcon(Image image) {
	if (m_ImageView != null) {
	    // A null image clears the picture; on a plain more button there is no image view, so the
	    // call does nothing.
	    Drawable d = (image == null) ? null : ((AndroidImage) image).drawable();
	    m_ImageView.setImageDrawable(d);
	}
    }

    public void setIconBackgroundColor(Color c) {
	m_ImageView.setBackgroundColor(c.toAndroidFormat());
    }

    public void setMoreButtonTextColor(Color textColor) {
	// Only the plain more button has m_MoreLabel, so a custom more button is skipped.
	if (!m_CustomMoreButton) {
	    m_MoreLabel.setTextColor(textColor.toAndroidFormat());
	}
    }

    public void setTitleTextColor(Color textColor) {
	m_TitleLabel.setTextColor(textColor.toAndroidFormat());
    }

    public void setBadgeValue(String value) {
	// Null or empty hides the badge with INVISIBLE, so it still takes up its space. The label is
	// created on the first non-empty value and reused afterwards.
	if (value == null || value.length() == 0) {
	    if (m_BadgeLabel != null) {
		m_BadgeLabel.setVisibility(android.view.View.INVISIBLE);
	    }
	    return;
	}

	if (m_BadgeLabel == null && m_BadgeLayout != null) {
	    // At scale 2 the label gets 12 px of padding left and right and 2 px top and bottom around
	    // its text.
	    final int additionalVerticalSpace = (int) (BADGE_VERTICAL_PADDING * AndroidUI.getScaleFactor());
	    final int additionalHorizontalSpace = (int) (BADGE_HORIZONTAL_PADDING * AndroidUI.getScaleFactor());

	    m_BadgeLabel = new TextView(m_Context);
	    m_BadgeLabel.setTextColor(BADGE_TEXT_COLOR);
	    m_BadgeLabel.setBackgroundDrawable(new BadgeDrawable());
	    m_BadgeLabel.setPadding(additionalHorizontalSpace, additionalVerticalSpace, additionalHorizontalSpace,
		    additionalVerticalSpace);
	    m_BadgeLabel.setEllipsize(TextUtils.TruncateAt.END);
	    m_BadgeLabel.setSingleLine();
	    m_BadgeLabel.setTextSize(0, (int) (BADGE_TEXT_SIZE * AndroidUI.getScaleFactor()));

	    FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
		    LayoutParams.WRAP_CONTENT);
	    // Pinned to the top-right of the enlarged badge frame, over the icon's corner.
	    badgeParams.gravity = Gravity.TOP | Gravity.RIGHT;

	    m_BadgeLayout.addView(m_BadgeLabel, badgeParams);
	}

	// On a plain "more" button m_BadgeLabel stays null here, so nothing is shown.
	if (m_BadgeLabel != null) {
	    m_BadgeLabel.setVisibility(android.view.View.VISIBLE);
	    m_BadgeLabel.setText(value);
	}
    }

}
