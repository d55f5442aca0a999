/*
 * Home screen that lays modules out as a grid of icon buttons beneath the theme logo. It has an
 * app-name title bar, an optional exit button and a footer button that opens a URL read from a
 * global preference. addModule appends modules three per row; tapping one records it as the active
 * module, pushes its page stack onto ScreenStack and then calls its onActivated. The widget tree
 * itself is built by the superclass constructor, which runs before this constructor fills in
 * images, text and listeners.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.common.Application;
import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.Module;
import biz.talrolor.common.screens.ScreenStack;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.OperationResult;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBarButton;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;

public class IconicHomeScreen extends UIIconicHomeScreen implements HomeScreen
{
	/**
	 * Once a row holds this many buttons, the next module starts a new row.
	 */
	private static final int BUTTONS_PER_ROW = 3;
	private static final int LOGO_BOTTOM_PADDING = 10;

	private TitleBarButton exitButton;
	private Module m_ActiveModule;
	private Layout m_CurrentMenuRow;


	public IconicHomeScreen(ApplicationXML appInfo)
	{
		// (1) Initialize the UI design.
		Theme.apply(uiMain, uiTitleBar);
		uiTitleBar.setText(appInfo.appName());

		if(Application.exitButtonListener != null)
		{
			exitButton = Theme.createExitButton();
			exitButton.clickListeners().addStrongListener(Application.exitButtonListener);
			uiTitleBar.setLeftView(exitButton);
		}

		uiLogo.setImage(Theme.logoImage());

		// (2) "myapps:" footer button.
		Image footerLogoImage = Resources.getImage("myapps_common_logo.png", true);
		// Targets half the width and height, rounded down by integer division, e.g. 101 by 40
		// becomes 50 by 20.
		footerLogoImage = footerLogoImage.scale(
				footerLogoImage.width() / 2,
				footerLogoImage.height() / 2,
				AspectRatioMode.KEEP_BY_EXPANDING
		);

		final String myappsURL = SystemAPI.getGlobalPreference("myapps_logo_url");
		// A missing preference is only logged; the footer button is still shown, but its click
		// then does nothing.
		if(myappsURL == null)
		{
			Log.error(getClass().getName(), "Missing runtime parameter 'myapps_logo_url'.");
		}

		uiMyappsFooter.setImage(footerLogoImage);						// TODO: Set disabled(pressed) image
		uiMyappsFooter.clickListeners().addStrongListener(new ClickListener()
		{
			@Override public void onClicked(View widget, Object param)
			{
				if(myappsURL != null) {
					SystemAPI.openURL(myappsURL);
				}
			}
		});

		uiMain.update();
	}


	@Override
	public void addModule(final Module module)
	{
		// A null row means the previous row is full or none exists yet, so a new one is appended
		// to the menu below the logo. E.g. the fourth module finds null after the first row
		// reached three and starts a second row.
		if(m_CurrentMenuRow == null)
		{
			m_CurrentMenuRow = createMenuRow();
			uiMenu.add(m_CurrentMenuRow);
		}

		m_CurrentMenuRow.add(createMenuButton(module));

		if(m_CurrentMenuRow.numChildren() == BUTTONS_PER_ROW)
			m_CurrentMenuRow = null;
	}


	private LinearLayout createMenuRow()
	{
		final LinearLayout line = Layouts.createLinearLayout();
		// The row spans the width and sizes its height to content.
		line.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		line.setAlignment(Alignment.CENTER);

		return line;
	}


	private View createMenuButton(final Module module)
	{
		final LinearLayout entry = Layouts.createLinearLayout();
		entry.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		entry.layoutParams().setMargins(1, 0, 1, 5);
		entry.setAlignment(Alignment.CENTER);
		entry.setOrientation(Orientation.VERTICAL);

		// Icon view.
		final ImageButton button = Widgets.createImageButton();

		// 90 minus 20 padding on each side leaves 50 units, room for the 45 by 45 icon set below,
		// which is stretched to that size regardless of its aspect ratio.
		button.layoutParams().setSize(90, 90);
		button.setImage(module.icon().scale(45, 45, AspectRatioMode.IGNORE));
		button.setBackgroundImage(Theme.buttonBackgroundImage());
		button.setPadding(20, 20, 20, 20);
		button.clickListeners().addStrongListener(new ClickListener()
		{
			@Override public void onClicked(View view, Object param)
			{
				// The module is recorded and its page stack pushed before onActivated runs, so
				// activeModule() already returns it during that call.
				m_ActiveModule = module;
				ScreenStack.push(module.pageStack);
				m_ActiveModule.onActivated();
			}
		});
		entry.add(button);

		// Label view.
		final Label label = Widgets.createLabel();

		label.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		label.layoutParams().setAlignment(Alignment.CENTER_TOP);
		label.setFont(Resources.getFont(FontFamily.DEFAULT, 12, FontStyle.NORMAL));
		label.setText(module.title());
		label.setTextColor(Color.BLACK);

		entry.add(label);

		return entry;
	}


	@Override
	public Module activeModule()
	{
		// Returns the last tapped module only while some other screen is on top of ScreenStack;
		// while this screen is showing it returns null.
		return (ScreenStack.activeScreen() != this) ? m_ActiveModule : null;
	}


	@Override
	public boolean needsTopmostBackButton()
	{
		return true;
	}


	@Override
	public View rootView()
	{
		return uiMain;
	}


	@Override
	public OperationResult back()
	{
		// Always IMPOSSIBLE, so ScreenStack's back treats this screen as having no internal
		// history.
		return OperationResult.IMPOSSIBLE;
	}
}
