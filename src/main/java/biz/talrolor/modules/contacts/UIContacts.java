/*
 * Builds a fixed widget tree for a contact screen in the constructor and keeps each node in a
 * final protected field, so a subclass or package code can fill in values later. A vertical root
 * holds a title bar over a white scroll area. Inside the scroll area are a header (logo slot,
 * name, description, working-time row), a divider, a block of email, site, phone, fax and address
 * rows, and a map block. Only the title and three row captions are localized here;
 * onLanguageChanged reapplies them, and values such as the name, email, site and address text are
 * never set in this file.
 */
package biz.talrolor.modules.contacts;

import static biz.talrolor.system.Resources.getFont;
import static biz.talrolor.system.Resources.getImage;
import static biz.talrolor.ui.layouts.Layouts.createLinearLayout;
import static biz.talrolor.ui.layouts.Layouts.createScrollLayout;
import static biz.talrolor.ui.widgets.Widgets.createButton;
import static biz.talrolor.ui.widgets.Widgets.createImageView;
import static biz.talrolor.ui.widgets.Widgets.createLabel;
import static biz.talrolor.ui.widgets.Widgets.createMapView;
import static biz.talrolor.ui.widgets.Widgets.createTextView;
import static biz.talrolor.ui.widgets.Widgets.createTitleBar;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.MapView;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;

/**
 * Every field is final and is assigned exactly once in the constructor. The LanguageChangeListener
 * interface ties the four caption texts to language switches.
 */
public class UIContacts implements LanguageChangeListener {
	protected final LinearLayout uiMain;
	protected final TitleBar uiTitleBar;
	
	protected final ScrollLayout uiScrollLayout;
	protected final LinearLayout uiDataLayout;
	
	protected final LinearLayout uiHeader;
	/**
	 * Created empty and centered with no size set; the constructor adds no image to it.
	 */
	protected final LinearLayout uiLogoContainer;
	protected final LinearLayout uiInfoBlock;
	protected final Label uiNameLabel;
	/**
	 * The only TextView in the tree; the other texts are Labels or Buttons. Its text is not set
	 * here.
	 */
	protected final TextView uiDescriptionLabel;
	
	protected final LinearLayout uiWorkTimeBlock;
	protected final ImageView uiClockIcon;
	protected final Label uiWorkingTimeLabel;
	
	protected final LinearLayout uiLine;
	
	protected final LinearLayout uiMailFaxSiteBlock;
	protected final LinearLayout uiEmailBlock;
	protected final LinearLayout uiEmailImageContainer;
	protected final ImageView uiEmailImage;
	protected final LinearLayout uiEmailLabelContainer;
	protected final Label uiEmailLabel;
	protected final LinearLayout uiEmailButtonContainer;
	/**
	 * A Button whose text is not set in the constructor, so it shows nothing until a value is
	 * assigned.
	 */
	protected final Button uiEmailValue;
	
	protected final LinearLayout uiEmailLine;
	
	protected final LinearLayout uiSiteBlock;
	protected final LinearLayout uiSiteImageContainer;
	protected final ImageView uiSiteImage;
	protected final LinearLayout uiSiteLabelContainer;
	protected final Label uiSiteLabel;
	protected final LinearLayout uiSiteButtonContainer;
	protected final Button uiSiteValue;
	
	protected final LinearLayout uiSiteLine;
	
	protected final LinearLayout uiPhonesBlock;
	/**
	 * Vertical container that the constructor leaves empty, so the phones area has no rows until
	 * children are added to it.
	 */
	protected final LinearLayout uiPhones;
	
	protected final LinearLayout uiFaxesBlock;
	/**
	 * Vertical container that the constructor leaves empty, like uiPhones.
	 */
	protected final LinearLayout uiFaxes;
	
	protected final LinearLayout uiAddressBlock;
	protected final LinearLayout uiAddressImageContainer;
	protected final ImageView uiAddressImage;
	protected final LinearLayout uiAddressLabelContainer;
	protected final Label uiAddressLabel;
	protected final LinearLayout uiAddressButtonContainer;
	/**
	 * The address value is a Label, while the email and site values are Buttons.
	 */
	protected final Label uiAddressValue;
	
	protected final LinearLayout uiMapBlock;
	protected final MapView uiMapView;
	
	/**
	 * Builds top-down: each widget is created, configured inside its own brace block, then added
	 * to its parent right after the block. Because add order is on-screen order, moving an add
	 * call reorders the screen. Java requires every final field to be definitely assigned before
	 * the constructor ends, so each one has exactly one assignment here.
	 */
	protected UIContacts() {
		uiMain = createLinearLayout();
		{
			uiMain.setOrientation(Orientation.VERTICAL);
			uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			{
				// The title text comes from Strings.TITLE and is set again by onLanguageChanged.
				uiTitleBar = createTitleBar();
				{
					uiTitleBar.setText(Strings.TITLE);
					uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				}
				uiMain.add(uiTitleBar);
				
				uiScrollLayout = createScrollLayout();
				{
					uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					// White background. The icon, caption and value containers below also set
					// white (255, 255, 255) explicitly.
					uiScrollLayout.setBackgroundColor(new Color(255, 255, 255));
					
					uiDataLayout = createLinearLayout();
					{
						uiDataLayout.setOrientation(Orientation.VERTICAL);
						uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						
						uiHeader = createLinearLayout();
						{
							uiHeader.setOrientation(Orientation.HORIZONTAL);
							uiHeader.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							uiHeader.layoutParams().setMargins(new Margins(0, 0, 0, 0));
							
							uiLogoContainer = createLinearLayout();
							{
								uiLogoContainer.layoutParams().setMargins(new Margins(0, 0, 0, 0));
								uiLogoContainer.setAlignment(Alignment.CENTER);
							}
							uiHeader.add(uiLogoContainer);
							
							uiInfoBlock = createLinearLayout();
							{
								uiInfoBlock.setOrientation(Orientation.VERTICAL);
								uiInfoBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								// A 10-unit margin on all sides of the info block, plus a 10-unit
								// top margin on the description and a 5-unit top margin on the
								// work-time row, sets the vertical spacing of the header text.
								uiInfoBlock.layoutParams().setMargins(new Margins(10, 10, 10, 10));
								uiInfoBlock.setPadding(new Margins(0, 0, 0, 0));
								
								uiNameLabel = createLabel();
								{
									uiNameLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									// Bold size 15 for the name, against size 13 for the
									// description and values and size 11 for the captions.
									uiNameLabel.setFont(getFont(FontFamily.DEFAULT, 15, FontStyle.BOLD));
									uiNameLabel.setTextColor(new Color(0, 0, 0));
								}
								uiInfoBlock.add(uiNameLabel);
								
								uiDescriptionLabel = createTextView();
								{
									uiDescriptionLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									uiDescriptionLabel.setTextColor(Color.DARK_GRAY);
									uiDescriptionLabel.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
									uiDescriptionLabel.layoutParams().setMargins(new Margins(0, 10, 0, 0));
								}
								uiInfoBlock.add(uiDescriptionLabel);
								
								
								uiWorkTimeBlock = createLinearLayout();
								{
									uiWorkTimeBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									uiWorkTimeBlock.layoutParams().setMargins(new Margins(0, 5, 0, 0));
									
									uiClockIcon = createImageView();
									{
										// Fixed 15x16 box with KEEP aspect ratio; the 5-unit right
										// margin separates the clock from the time text.
										uiClockIcon.layoutParams().setSize(15, 16);
										uiClockIcon.setAspectRatioMode(AspectRatioMode.KEEP);
										uiClockIcon.setImage(getImage("myapps_modules_contacts_clock.png"));
										uiClockIcon.layoutParams().setMargins(new Margins(0, 0, 5, 0));
									}
									uiWorkTimeBlock.add(uiClockIcon);

									uiWorkingTimeLabel = createLabel();
									{
										uiWorkingTimeLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
										uiWorkingTimeLabel.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
										// The same light gray (192, 192, 192) is used for the row
										// captions.
										uiWorkingTimeLabel.setTextColor(new Color(192, 192, 192));
										uiWorkingTimeLabel.layoutParams().setAlignment(Alignment.CENTER);
									}
									uiWorkTimeBlock.add(uiWorkingTimeLabel);
								}
								uiInfoBlock.add(uiWorkTimeBlock);
							}
							uiHeader.add(uiInfoBlock);
						}
						uiDataLayout.add(uiHeader);
						
						uiLine = createLinearLayout();
						{
							// Divider one unit high and full width. The line image repeats
							// horizontally so a small image tiles across any width. The same image
							// and settings are reused for uiEmailLine, uiSiteLine and the line in
							// UIFax.
							uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
							uiLine.layoutParams().setMargins(new Margins(0, 0, 0, 0));
							uiLine.setBackgroundImage(getImage("myapps_modules_contacts_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
						}
						uiDataLayout.add(uiLine);
						
						uiMailFaxSiteBlock = createLinearLayout();
						{
							uiMailFaxSiteBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							uiMailFaxSiteBlock.setOrientation(Orientation.VERTICAL);
							uiMailFaxSiteBlock.layoutParams().setMargins(new Margins(0, 0, 0, 0));
							
							// Row pattern shared by email, site and address: an 18x18 icon box
							// with a 5-unit gap, a fixed 56-wide caption box with a 15-unit gap,
							// then a value container filling the rest. With the row's 5-unit left
							// margin, the value starts at 5 + 18 + 5 + 56 + 15 = 99 units from the
							// block edge.
							uiEmailBlock = createLinearLayout();
							{
								uiEmailBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								uiEmailBlock.layoutParams().setMargins(new Margins(5, 5, 5, 5));
								uiEmailBlock.setAlignment(Alignment.CENTER_LEFT);
								uiEmailBlock.setOrientation(Orientation.HORIZONTAL);
								uiEmailBlock.setPadding(new Margins(0, 0, 0, 0));

								uiEmailImageContainer = createLinearLayout();
								{
									uiEmailImageContainer.setAlignment(Alignment.CENTER);
									uiEmailImageContainer.layoutParams().setSize(18, 18);
									uiEmailImageContainer.setBackgroundColor(new Color(255, 255, 255));
									uiEmailImageContainer.layoutParams().setMargins(new Margins(0, 0, 5, 0));

									uiEmailImage = createImageView();
									{
										uiEmailImage.setImage(getImage("myapps_modules_contacts_mail.png"));
										uiEmailImage.layoutParams().setMargins(new Margins(0, 0, 0, 0));
									}
									uiEmailImageContainer.add(uiEmailImage);
								}
								uiEmailBlock.add(uiEmailImageContainer);

								uiEmailLabelContainer = createLinearLayout();
								{
									uiEmailLabelContainer.setAlignment(Alignment.CENTER_LEFT);
									uiEmailLabelContainer.setBackgroundColor(new Color(255, 255, 255));
									// The fixed 56 width, rather than wrapping the caption, keeps
									// the value column aligned across the email, site and address
									// rows and the UIFax rows.
									uiEmailLabelContainer.layoutParams().setSize(56, LayoutParams.WRAP_CONTENT);
									uiEmailLabelContainer.layoutParams().setMargins(new Margins(0, 0, 15, 0));
									
									uiEmailLabel = createLabel();
									{
										// Caption from Strings.EMAIL; onLanguageChanged sets it
										// again.
										uiEmailLabel.setText(Strings.EMAIL);
										uiEmailLabel.setFont(getFont(FontFamily.DEFAULT, 11, FontStyle.NORMAL));
										uiEmailLabel.setTextColor(new Color(192, 192, 192));
									}
									uiEmailLabelContainer.add(uiEmailLabel);
								}
								uiEmailBlock.add(uiEmailLabelContainer);
								
								uiEmailButtonContainer = createLinearLayout();
								{
									uiEmailButtonContainer.setAlignment(Alignment.CENTER_LEFT);
									uiEmailButtonContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									uiEmailButtonContainer.setBackgroundColor(new Color(255, 255, 255));
									
									uiEmailValue = createButton();
									{
										uiEmailValue.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										uiEmailValue.setTextColor(new Color(0, 0, 0));
										uiEmailValue.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
									}
									uiEmailButtonContainer.add(uiEmailValue);
								}
								uiEmailBlock.add(uiEmailButtonContainer);
							}
							uiMailFaxSiteBlock.add(uiEmailBlock);
							
							// Separates the email row from the site row; it has the same settings
							// as uiLine.
							uiEmailLine = createLinearLayout();
							{
								uiEmailLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
								uiEmailLine.layoutParams().setMargins(new Margins(0, 0, 0, 0));
								uiEmailLine.setBackgroundImage(getImage("myapps_modules_contacts_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
							}
							uiMailFaxSiteBlock.add(uiEmailLine);
							
							// Repeats the email row layout with the web icon and the Strings.SITE
							// caption.
							uiSiteBlock = createLinearLayout();
							{
								uiSiteBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								uiSiteBlock.setPadding(new Margins(0, 0, 0, 0));
								uiSiteBlock.layoutParams().setMargins(new Margins(5, 5, 5, 5));
								uiSiteBlock.setAlignment(Alignment.CENTER_LEFT);
								uiSiteBlock.setOrientation(Orientation.HORIZONTAL);
								
								uiSiteImageContainer = createLinearLayout();
								{
									uiSiteImageContainer.setAlignment(Alignment.CENTER);
									uiSiteImageContainer.layoutParams().setSize(18, 18);
									uiSiteImageContainer.setBackgroundColor(new Color(255, 255, 255));
									uiSiteImageContainer.layoutParams().setMargins(new Margins(0, 0, 5, 0));
									
									uiSiteImage = createImageView();
									{
										uiSiteImage.setImage(getImage("myapps_modules_contacts_web.png"));
									}
									uiSiteImageContainer.add(uiSiteImage);
								}
								uiSiteBlock.add(uiSiteImageContainer);
								
								uiSiteLabelContainer = createLinearLayout();
								{
									uiSiteLabelContainer.setAlignment(Alignment.CENTER_LEFT);
									uiSiteLabelContainer.layoutParams().setSize(56, LayoutParams.WRAP_CONTENT);
									uiSiteLabelContainer.setBackgroundColor(new Color(255, 255, 255));
									uiSiteLabelContainer.layoutParams().setMargins(new Margins(0, 0, 15, 0));
									
									uiSiteLabel = createLabel();
									{
										// Caption from Strings.SITE; onLanguageChanged sets it
										// again.
										uiSiteLabel.setText(Strings.SITE);
										uiSiteLabel.setFont(getFont(FontFamily.DEFAULT, 11, FontStyle.NORMAL));
										uiSiteLabel.setTextColor(new Color(192, 192, 192));
									}
									uiSiteLabelContainer.add(uiSiteLabel);
								}
								uiSiteBlock.add(uiSiteLabelContainer);
								
								uiSiteButtonContainer = createLinearLayout();
								{
									uiSiteButtonContainer.setAlignment(Alignment.CENTER_LEFT);
									uiSiteButtonContainer.setBackgroundColor(new Color(255, 255, 255));
									uiSiteButtonContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									
									uiSiteValue = createButton();
									{
										uiSiteValue.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										uiSiteValue.setTextColor(new Color(0, 0, 0));
										uiSiteValue.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
									}
									uiSiteButtonContainer.add(uiSiteValue);
								}
								uiSiteBlock.add(uiSiteButtonContainer);
							}
							uiMailFaxSiteBlock.add(uiSiteBlock);
							
							uiSiteLine = createLinearLayout();
							{
								uiSiteLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
								uiSiteLine.layoutParams().setMargins(new Margins(0, 0, 0, 0));
								uiSiteLine.setBackgroundImage(getImage("myapps_modules_contacts_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
							}
							uiMailFaxSiteBlock.add(uiSiteLine);
							
							
							
							// Unlike the email, site and address rows, this block sets zero
							// margins and centers its child. Its only child, uiPhones, has weight
							// 1.0 and wraps its content.
							uiPhonesBlock = createLinearLayout();
							{
								uiPhonesBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								uiPhonesBlock.setPadding(new Margins(0, 0, 0, 0));
								uiPhonesBlock.setOrientation(Orientation.HORIZONTAL);
								uiPhonesBlock.layoutParams().setMargins(new Margins(0, 0, 0, 0));
								uiPhonesBlock.setAlignment(Alignment.CENTER);
								
								uiPhones = createLinearLayout();
								{
									uiPhones.setOrientation(Orientation.VERTICAL);
									uiPhones.layoutParams().setWeight(1.0f);
									uiPhones.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
									uiPhones.setAlignment(Alignment.CENTER_LEFT);
								}
								uiPhonesBlock.add(uiPhones);
							}
							uiMailFaxSiteBlock.add(uiPhonesBlock);
							
							// Configured like uiPhonesBlock but sets no margins at all.
							uiFaxesBlock = createLinearLayout();
							{
								uiFaxesBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								uiFaxesBlock.setPadding(new Margins(0, 0, 0, 0));
								uiFaxesBlock.setOrientation(Orientation.HORIZONTAL);
								uiFaxesBlock.setAlignment(Alignment.CENTER);
								
								uiFaxes = createLinearLayout();
								{
									uiFaxes.setOrientation(Orientation.VERTICAL);
									uiFaxes.setAlignment(Alignment.CENTER_LEFT);
									uiFaxes.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
									uiFaxes.layoutParams().setWeight(1.0f);
								}
								uiFaxesBlock.add(uiFaxes);
							}
							uiMailFaxSiteBlock.add(uiFaxesBlock);
							
							// Repeats the email row layout with the map icon and the
							// Strings.ADDRESS caption, but the value is a Label.
							uiAddressBlock = createLinearLayout();
							{
								uiAddressBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
								uiAddressBlock.setPadding(new Margins(0, 0, 0, 0));
								uiAddressBlock.setOrientation(Orientation.HORIZONTAL);
								uiAddressBlock.layoutParams().setMargins(new Margins(5, 5, 5, 5));
								uiAddressBlock.setAlignment(Alignment.CENTER_LEFT);
								
								uiAddressImageContainer = createLinearLayout();
								{
									uiAddressImageContainer.setAlignment(Alignment.CENTER);
									uiAddressImageContainer.layoutParams().setSize(18, 18);
									uiAddressImageContainer.setBackgroundColor(new Color(255, 255, 255));
									uiAddressImageContainer.layoutParams().setMargins(new Margins(0, 0, 5, 0));
									
									uiAddressImage = createImageView();
									{
										uiAddressImage.setImage(getImage("myapps_modules_contacts_map.png"));
									}
									uiAddressImageContainer.add(uiAddressImage);
								}
								uiAddressBlock.add(uiAddressImageContainer);
								
								uiAddressLabelContainer = createLinearLayout();
								{
									uiAddressLabelContainer.setAlignment(Alignment.CENTER_LEFT);
									uiAddressLabelContainer.layoutParams().setSize(56, LayoutParams.WRAP_CONTENT);
									uiAddressLabelContainer.setBackgroundColor(new Color(255, 255, 255));
									uiAddressLabelContainer.layoutParams().setMargins(new Margins(0, 0, 15, 0));
									
									uiAddressLabel = createLabel();
									{
										// Caption from Strings.ADDRESS; onLanguageChanged sets it
										// again.
										uiAddressLabel.setText(Strings.ADDRESS);
										uiAddressLabel.setFont(getFont(FontFamily.DEFAULT, 11, FontStyle.NORMAL));
										uiAddressLabel.setTextColor(new Color(192, 192, 192));
									}
									uiAddressLabelContainer.add(uiAddressLabel);
								}
								uiAddressBlock.add(uiAddressLabelContainer);
								
								uiAddressButtonContainer = createLinearLayout();
								{
									// Unlike the email and site value containers, this one sets no
									// alignment, and the Label inside it gets no size.
									uiAddressButtonContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
									uiAddressButtonContainer.setBackgroundColor(new Color(255, 255, 255));
									
									uiAddressValue = createLabel();
									{
										uiAddressValue.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
										uiAddressValue.setTextColor(new Color(0, 0, 0));
									}
									uiAddressButtonContainer.add(uiAddressValue);
								}
								uiAddressBlock.add(uiAddressButtonContainer);
							}
							uiMailFaxSiteBlock.add(uiAddressBlock);
						}
						uiDataLayout.add(uiMailFaxSiteBlock);
						
						uiMapBlock = createLinearLayout();
						{
							// Last child of the data layout, so the map sits below all contact
							// rows inside the scroll area.
							uiMapBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
							uiMapBlock.layoutParams().setMargins(new Margins(0, 0, 0, 0));
							uiMapBlock.setOrientation(Orientation.VERTICAL);
							
							uiMapView = createMapView();
							{
								// The map view fills the width with a fixed height of 250.
								uiMapView.layoutParams().setSize(LayoutParams.FILL_PARENT, 250);
							}
							uiMapBlock.add(uiMapView);
						}
						uiDataLayout.add(uiMapBlock);
					}
					uiScrollLayout.add(uiDataLayout);
				}
				uiMain.add(uiScrollLayout);
			}
		}
		
		// Registering only after every field is assigned means onLanguageChanged only runs against
		// a fully built tree with non-null caption fields.
		I18N.addWeakLanguageChangeListener(this);
	}

	@Override
	public void onLanguageChanged(Language language) {
		uiTitleBar.setText(Strings.TITLE);
		uiEmailLabel.setText(Strings.EMAIL);
		uiSiteLabel.setText(Strings.SITE);
		uiAddressLabel.setText(Strings.ADDRESS);
	}
}
