/*
 * Builds the empty-cart screen: a centered vertical stack of a 127x108 icon, a large grey
 * Strings.EMPTY_CART message and a 220x50 order-details button. The icon gets only its size,
 * margins and aspect mode here, so its image is set by other code. The message and button text are
 * read from Strings at construction and again on each language change.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIEmptyCart implements LanguageChangeListener
{
	protected final LinearLayout uiMain;

	protected final ImageView uiCartIcon;
	protected final Label uiEmptyCartLabel;

	protected final LinearLayout uiButtonLayout;
	protected final LinearLayout uiButtonContainer;
	protected final Button uiShowOrdersButton;

	/**
	 * Protected, so only subclasses and classes in this package can build the screen.
	 */
	protected UIEmptyCart()
	{
		uiMain = Layouts.createLinearLayout();
		{
			uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			uiMain.setAlignment(Alignment.CENTER);
			uiMain.setOrientation(Orientation.VERTICAL);

			uiCartIcon = Widgets.createImageView();
			{
				uiCartIcon.layoutParams().setSize(127, 108);
				uiCartIcon.layoutParams().setMargins(new Margins(10, 50, 10, 10));
				// KEEP preserves the image's proportions inside the 127x108 box.
				uiCartIcon.setAspectRatioMode(AspectRatioMode.KEEP);
			}
			uiMain.add(uiCartIcon);

			uiEmptyCartLabel = Widgets.createLabel();
			{
				uiEmptyCartLabel.setText(Strings.EMPTY_CART);
				uiEmptyCartLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 24, FontStyle.BOLD));
				uiEmptyCartLabel.setTextColor(new Color(178, 178, 178));
				uiEmptyCartLabel.layoutParams().setMargins(new Margins(35, 10, 35, 10));
			}
			uiMain.add(uiEmptyCartLabel);

			uiButtonLayout = Layouts.createLinearLayout();
			{
				uiButtonLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				uiButtonLayout.setAlignment(Alignment.CENTER);
				uiButtonLayout.layoutParams().setMargins(new Margins(0, 10, 0, 0));

				uiButtonContainer = Layouts.createLinearLayout();
				{
					// Container and button are both 220x50, so the black background covers exactly
					// the button.
					uiButtonContainer.layoutParams().setSize(220, 50);
					uiButtonContainer.setBackgroundColor(Color.BLACK);

					uiShowOrdersButton = Widgets.createButton();
					{
						uiShowOrdersButton.setText(Strings.ORDER_DETAILS);
						uiShowOrdersButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
						uiShowOrdersButton.setTextColor(Color.BLACK);
						uiShowOrdersButton.layoutParams().setSize(220, 50);
					}
					uiButtonContainer.add(uiShowOrdersButton);
				}
				uiButtonLayout.add(uiButtonContainer);
			}
			uiMain.add(uiButtonLayout);
		}

		// Registered after every field is assigned, so a callback only touches built widgets.
		I18N.addWeakLanguageChangeListener(this);
	}

	@Override
	public void onLanguageChanged(Language language)
	{
		// Re-reads both Strings values. The icon carries no text and needs no update.
		uiEmptyCartLabel.setText(Strings.EMPTY_CART);
		uiShowOrdersButton.setText(Strings.ORDER_DETAILS);
	}

}
