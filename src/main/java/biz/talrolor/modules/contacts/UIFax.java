/*
 * Builds one fax row: a horizontal strip holding an 18x18 fax icon box, a fixed 56-wide caption
 * and a button for the value, with a one-unit divider below, all inside a vertical uiMain. Its
 * sizes, gaps and colors match the email, site and address rows of UIContacts, so captions and
 * values line up in the same columns. Only the caption is localized; onLanguageChanged reapplies
 * Strings.FAX, and the button text is never set here. Registration as a listener comes last in the
 * constructor.
 */
package biz.talrolor.modules.contacts;

import static biz.talrolor.system.Resources.getFont;
import static biz.talrolor.system.Resources.getImage;
import static biz.talrolor.ui.layouts.Layouts.createLinearLayout;
import static biz.talrolor.ui.widgets.Widgets.createButton;
import static biz.talrolor.ui.widgets.Widgets.createImageView;
import static biz.talrolor.ui.widgets.Widgets.createLabel;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;

public class UIFax implements LanguageChangeListener {
	protected final LinearLayout uiMain;
	/**
	 * Horizontal strip holding the icon, caption and button; uiMain stacks it above uiFaxLine.
	 */
	protected final LinearLayout uiDaxContainer;
	protected final LinearLayout uiFaxImageContainer;
	protected final ImageView uiFaxImage;
	protected final LinearLayout uiFaxLabelContainer;
	protected final Label uiFaxLabel;
	protected final LinearLayout uiFaxButtonContainer;
	protected final Button uiFax;
	
	protected final LinearLayout uiFaxLine;
	
	/**
	 * Each widget is configured in its own brace block and then added to its parent, so add order
	 * is display order. Every final field is assigned once.
	 */
	protected UIFax() {
		uiMain = createLinearLayout();
		{
			uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			uiMain.setAlignment(Alignment.CENTER_LEFT);
			uiMain.layoutParams().setMargins(new Margins(0, 0, 0, 0));
			uiMain.setOrientation(Orientation.VERTICAL);
			
			
			uiDaxContainer = createLinearLayout();
			{
				uiDaxContainer.setOrientation(Orientation.HORIZONTAL);
				// This strip wraps its content width, while the UIContacts rows fill the parent
				// width.
				uiDaxContainer.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				uiDaxContainer.setAlignment(Alignment.CENTER_LEFT);
				uiDaxContainer.layoutParams().setMargins(new Margins(5, 5, 5, 5));
				
				uiFaxImageContainer = createLinearLayout();
				{
					uiFaxImageContainer.setAlignment(Alignment.CENTER);
					uiFaxImageContainer.layoutParams().setSize(18, 18);
					uiFaxImageContainer.setBackgroundColor(new Color(255, 255, 255));
					uiFaxImageContainer.layoutParams().setMargins(new Margins(0, 0, 5, 0));
					
					uiFaxImage = createImageView();
					{
						uiFaxImage.setImage(getImage("myapps_modules_contacts_fax.png"));
					}
					uiFaxImageContainer.add(uiFaxImage);
				}
				uiDaxContainer.add(uiFaxImageContainer);
				
				uiFaxLabelContainer = createLinearLayout();
				{
					uiFaxLabelContainer.setAlignment(Alignment.CENTER_LEFT);
					// The fixed 56 width with a 15-unit right gap matches the UIContacts caption
					// boxes, so the fax value lines up with the email, site and address values.
					uiFaxLabelContainer.layoutParams().setSize(56, LayoutParams.WRAP_CONTENT);
					uiFaxLabelContainer.setBackgroundColor(new Color(255, 255, 255));
					uiFaxLabelContainer.layoutParams().setMargins(new Margins(0, 0, 15, 0));
					
					uiFaxLabel = createLabel();
					{
						uiFaxLabel.setText(Strings.FAX);
						uiFaxLabel.setFont(getFont(FontFamily.DEFAULT, 11, FontStyle.NORMAL));
						uiFaxLabel.setTextColor(new Color(192, 192, 192));
					}
					uiFaxLabelContainer.add(uiFaxLabel);
				}
				uiDaxContainer.add(uiFaxLabelContainer);
				
				uiFaxButtonContainer = createLinearLayout();
				{
					uiFaxButtonContainer.setAlignment(Alignment.CENTER_LEFT);
					// The container wraps its width but has a fixed height of 36; the button
					// inside fills it.
					uiFaxButtonContainer.layoutParams().setSize(LayoutParams.WRAP_CONTENT, 36);
					uiFaxButtonContainer.setBackgroundColor(new Color(255, 255, 255));
					
					uiFax = createButton();
					{
						uiFax.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						uiFax.setTextColor(new Color(0, 0, 0));
						uiFax.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
					}
					uiFaxButtonContainer.add(uiFax);
				}
				uiDaxContainer.add(uiFaxButtonContainer);
				
			}
			uiMain.add(uiDaxContainer);
			
			uiFaxLine = createLinearLayout();
			{
				uiFaxLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
				uiFaxLine.layoutParams().setMargins(new Margins(0, 0, 0, 0));
				// Same repeating line image as the UIContacts dividers.
				uiFaxLine.setBackgroundImage(getImage("myapps_modules_contacts_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
			}
			uiMain.add(uiFaxLine);
		}
		
		// Done after every field is assigned, so a language callback finds uiFaxLabel set.
		I18N.addWeakLanguageChangeListener(this);
	}

	@Override
	public void onLanguageChanged(Language language) {
		uiFaxLabel.setText(Strings.FAX);
	}
}
