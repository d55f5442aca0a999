/*
 * Builds the widget tree of the iconic home screen and leaves content and behavior to its
 * subclass. uiMain holds a vertical content layout with the title bar on top. Below it sits a
 * vertical container split between a scroll layout and a fixed-height footer. The scroll layout
 * wraps uiMenu, whose first child is the logo, so later menu rows appear under it; the footer
 * holds one image button. The constructor registers the instance for language changes, and the
 * handler is empty.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIIconicHomeScreen implements LanguageChangeListener
{
	protected final LinearLayout uiMain;
	protected final LinearLayout uiContentLayout;
	protected final TitleBar uiTitleBar;
	protected final LinearLayout uiAlignContainer;
	protected final ScrollLayout uiScollLayout;
	protected final LinearLayout uiMenu;
	protected final ImageView uiLogo;
	protected final LinearLayout uiFooterLayout;
	protected final ImageButton uiMyappsFooter;

	protected UIIconicHomeScreen()
	{
		uiMain = Layouts.createLinearLayout();
		// uiMain fills its parent in both directions.
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// Content layout.
		uiContentLayout = Layouts.createLinearLayout();
		uiContentLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiContentLayout.setOrientation(Orientation.VERTICAL);

		// Title bar.
		uiTitleBar = Widgets.createTitleBar();
		// IconicHomeScreen's constructor replaces this text with the application name.
		uiTitleBar.setText("TITLE");
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiContentLayout.add(uiTitleBar);

		uiAlignContainer = Layouts.createLinearLayout();
		uiAlignContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiAlignContainer.setOrientation(Orientation.VERTICAL);

		// Content with menu buttons.
		uiScollLayout = Layouts.createScrollLayout();
		uiScollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiScollLayout.layoutParams().setWeight(1.0f);

		uiMenu = Layouts.createLinearLayout();
		uiMenu.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiMenu.setOrientation(Orientation.VERTICAL);
		uiMenu.setAlignment(Alignment.CENTER_TOP);

		// Logo.
		uiLogo = Widgets.createImageView();
		uiLogo.setAspectRatioMode(AspectRatioMode.KEEP);
		uiLogo.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiLogo.layoutParams().setMargins(new Margins(10, 10, 10, 10));
		// The logo is added first, so it stays above every menu row that IconicHomeScreen appends
		// to uiMenu.
		uiMenu.add(uiLogo);

		uiScollLayout.add(uiMenu);

		uiAlignContainer.add(uiScollLayout);

		// Footer
		uiFooterLayout = Layouts.createLinearLayout();
		// A fixed height of 120 holds the centered 242 by 46 footer button.
		uiFooterLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 120);
		uiFooterLayout.setOrientation(Orientation.VERTICAL);
		uiFooterLayout.setBackgroundColor(new Color(0xFF,0xFF,0xFF));
		uiFooterLayout.layoutParams().setWeight(1.0f);
		uiFooterLayout.setAlignment(Alignment.CENTER_TOP);

		uiMyappsFooter = Widgets.createImageButton();
		uiMyappsFooter.layoutParams().setAlignment(Alignment.CENTER);
		uiMyappsFooter.layoutParams().setSize(242, 46);
		uiFooterLayout.add(uiMyappsFooter);

		uiAlignContainer.add(uiFooterLayout);

		uiContentLayout.add(uiAlignContainer);

		uiMain.add(uiContentLayout);
		// Registered last, after the whole tree exists.
		I18N.addWeakLanguageChangeListener(this);
	}


	@Override
	public void onLanguageChanged(Language language)
	{
	}
}
