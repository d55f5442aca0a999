/*
 * Fills the inherited about-page layout with the application name and description from the
 * application XML, the localized version text and the app version, and sets fonts and theme. It
 * then starts loading the app icon into the logo box. rootView and titleBar hand the built widgets
 * to a module page stack.
 */
package biz.talrolor.common.settings;

import biz.talrolor.common.Application;
import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public final class SettingsAbout extends UISettingsAbout implements ModulePage
{
	public SettingsAbout(ApplicationXML applicationXML)
	{
		Theme.apply(uiTitleBar);
		uiMain.setBackgroundColor(Color.WHITE);
		
		// Replaces the Settings title that the base constructor set.
		uiTitleBar.setText(Strings.ABOUT);
		
		uiAppName.setText(applicationXML.appName());
		uiAppName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
		uiAbout.setText(applicationXML.appDescription());
		uiAbout.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
		
		uiVersion.setText(Strings.VERSION + " " + Application.version());
		uiVersion.setFont(Resources.getFont(FontFamily.DEFAULT, 12, FontStyle.NORMAL));
		
		ImageLoader imageLoader = new ImageLoader(uiLogoContainer, 80);
		// The URL is the protocol, then "://", then base URL and icon path joined directly, so
		// those two values must carry any slash between them.
		imageLoader.download(applicationXML.protocol() + "://" + applicationXML.appBaseURL() + applicationXML.appIconURL());
	}
	
	// @Override ModulePage
	public View rootView()
	{
		return uiMain;
	}

	// @Override ModulePage
	public TitleBar titleBar()
	{
		return uiTitleBar;
	}
}
