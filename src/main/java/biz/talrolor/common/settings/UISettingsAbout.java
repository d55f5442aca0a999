/*
 * Builds the about page's widget tree in its constructor. A vertical main layout holds a title
 * bar, then a scrolling area, then a bottom area. The scrolling area holds a header with a logo
 * box beside the app name, a divider line and the description text. The bottom area holds a second
 * divider above the version label. Texts, fonts and the logo image are left for a subclass to fill
 * through the protected fields. The instance registers as a weak language listener and resets the
 * title bar to the Settings text on each language change.
 */
package biz.talrolor.common.settings;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UISettingsAbout implements LanguageChangeListener
{
	// +widgets
	protected final LinearLayout uiMain;
	
	/**
	 * The fields are final and protected, so a subclass can fill them once this constructor has
	 * run but can never replace them.
	 */
	protected final TitleBar     uiTitleBar;
	protected final LinearLayout uiScrollContainer;
	protected final ScrollLayout uiAbouScroll;
	protected final LinearLayout uiHeaderContainer;
	protected final LinearLayout uiHeader;
	protected final LinearLayout uiBorderLayout;
	protected final LinearLayout uiLogoContainer;
	protected final LinearLayout uiAppNameContainer;
	protected final Label        uiAppName;
	protected final LinearLayout uiLine;
	protected final LinearLayout uiAboutContainer;
	protected final Label        uiAbout;
	protected final LinearLayout uiBottomContainer;
	protected final LinearLayout uiVersionContainer;
	protected final LinearLayout uiLineVersion;
	/**
	 * Only this label and the two above it carry text, and the subclass fills them.
	 */
	protected final Label        uiVersion;	
	// -widgets

	protected UISettingsAbout()
	{
		// +widgets init
		uiMain = Layouts.createLinearLayout();
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			uiTitleBar = Widgets.createTitleBar();
			uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			uiTitleBar.layoutParams().setWeight(0f);
			// The title starts as the Settings text current at construction time.
			uiTitleBar.setText(Strings.SETTINGS);
			uiMain.add(uiTitleBar);
			uiScrollContainer = Layouts.createLinearLayout();
			uiScrollContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// Weight 1 against the title bar's weight 0 gives the scroll container the height the
			// title bar leaves.
			uiScrollContainer.layoutParams().setWeight(1f);
				uiAbouScroll = Layouts.createScrollLayout();
				uiAbouScroll.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				uiAbouScroll.layoutParams().setWeight(100f);
					uiHeaderContainer = Layouts.createLinearLayout();
					uiHeaderContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					uiHeaderContainer.setOrientation(Orientation.VERTICAL);
						uiHeader = Layouts.createLinearLayout();
						uiHeader.setOrientation(Orientation.HORIZONTAL);
						uiHeader.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						uiHeader.layoutParams().setMargins(new Margins(20, 10, 20, 0));
							uiBorderLayout = Layouts.createLinearLayout();
							uiBorderLayout.setOrientation(Orientation.VERTICAL);
							uiBorderLayout.layoutParams().setMargins(new Margins(0, 10, 0, 10));
								uiLogoContainer = Layouts.createLinearLayout();
								// The logo box has a fixed 80 by 80 size, and SettingsAbout builds
								// its ImageLoader on this container with the same value 80, so
								// change the two together.
								uiLogoContainer.layoutParams().setSize(80, 80);
								uiLogoContainer.layoutParams().setMargins(new Margins(2, 2, 2, 2));
								uiLogoContainer.setAlignment(Alignment.CENTER);
								uiBorderLayout.add(uiLogoContainer);
							uiHeader.add(uiBorderLayout);
							uiAppNameContainer = Layouts.createLinearLayout();
							uiAppNameContainer.setOrientation(Orientation.VERTICAL);
							uiAppNameContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							uiAppNameContainer.layoutParams().setMargins(new Margins(10, 40, 10, 40));
							// Centering keeps the name level with the logo beside it, and the
							// large top and bottom margins pad the name block.
							uiAppNameContainer.setAlignment(Alignment.CENTER);
								uiAppName = Widgets.createLabel();
								uiAppName.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								// Only colors are set on the name and description labels here;
								// their texts and fonts come from the subclass.
								uiAppName.setTextColor(Color.BLACK);
								uiAppNameContainer.add(uiAppName);
							uiHeader.add(uiAppNameContainer);
						uiHeaderContainer.add(uiHeader);
						uiLine = Layouts.createLinearLayout();
						// The divider is a layout only 2 high with no children, so its repeated
						// background image is all that shows.
						uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
						uiLine.layoutParams().setMargins(new Margins(20, 5, 20, 5));
						// Repeating the line image horizontally lets the divider stretch to
						// whatever width FILL_PARENT gives it.
						uiLine.setBackgroundImage(Resources.getImage("myapps_common_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
						uiHeaderContainer.add(uiLine);
						uiAboutContainer = Layouts.createLinearLayout();
						uiAboutContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						uiAboutContainer.layoutParams().setMargins(new Margins(20, 5, 20, 5));
							uiAbout = Widgets.createLabel();
							// Wrap-content sizing inside the full-width container lets long
							// description text grow the scroll content, which is what makes the
							// area scroll.
							uiAbout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							// The mid-grey text sets the description apart from the black app
							// name.
							uiAbout.setTextColor(new Color(91, 91, 91));
							uiAboutContainer.add(uiAbout);
						uiHeaderContainer.add(uiAboutContainer);
					uiAbouScroll.add(uiHeaderContainer);
				uiScrollContainer.add(uiAbouScroll);
				uiMain.add(uiScrollContainer);
			uiBottomContainer = Layouts.createLinearLayout();
			// The bottom area sits outside the scroll layout, so the version block stays in view
			// while the description scrolls.
			uiBottomContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, 150);
			uiBottomContainer.layoutParams().setWeight(1f);
				uiVersionContainer = Layouts.createLinearLayout();
				uiVersionContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				uiVersionContainer.setOrientation(Orientation.VERTICAL);
				uiVersionContainer.setAlignment(Alignment.CENTER);
				uiVersionContainer.layoutParams().setMargins(new Margins(20, 5, 20, 5));
					uiLineVersion = Layouts.createLinearLayout();
					uiLineVersion.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
					uiLineVersion.layoutParams().setMargins(new Margins(0, 5, 0, 5));
					// It uses the same horizontally repeated line image as uiLine, so both
					// dividers match.
					uiLineVersion.setBackgroundImage(Resources.getImage("myapps_common_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
					uiVersionContainer.add(uiLineVersion);
					uiVersion = Widgets.createLabel();
					uiVersion.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// The light grey keeps the version text less prominent than the description.
					uiVersion.setTextColor(new Color(192, 192, 192));
					uiVersionContainer.add(uiVersion);
				uiBottomContainer.add(uiVersionContainer);
			uiMain.add(uiBottomContainer);
		// -widgets init
			
		I18N.addWeakLanguageChangeListener(this);
	}
		
	// @Override LanguageChangeListener
	public void onLanguageChanged(Language language)
	{
		// Only the title bar follows language changes; labels a subclass filled keep their text
		// until it sets them again.
		uiTitleBar.setText(Strings.SETTINGS);
	}
}
