/*
 * Builds the cart footer: a white vertical layout with a right-aligned row showing a Strings.TOTAL
 * caption beside a value label, and below it a centered 150x40 checkout button. Caption and button
 * text are read from Strings at construction and read again in onLanguageChanged. The value label
 * starts with no text and is set elsewhere. The listener is registered only after every field is
 * built.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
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
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UICartFooter implements LanguageChangeListener
{

	protected final LinearLayout uiMain;

	protected final LinearLayout uiTotalPriceLayout;
	protected final LinearLayout uiTotalPriceContainer;
	protected final Label uiPriceLabel;
	protected final Label uiPriceValueLabel;

	protected final LinearLayout uiButtonLayout;
	protected final LinearLayout uiButtonContainer;
	protected final Button uiCheckoutButton;

	/**
	 * Protected, so only subclasses and classes in this package can construct the footer.
	 */
	protected UICartFooter()
	{
		uiMain = Layouts.createLinearLayout();
		{
			uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			uiMain.setOrientation(Orientation.VERTICAL);
			uiMain.setBackgroundColor(new Color(255, 255, 255));

			uiTotalPriceLayout = Layouts.createLinearLayout();
			{
				uiTotalPriceLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				uiTotalPriceContainer = Layouts.createLinearLayout();
				{
					uiTotalPriceContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					// CENTER_RIGHT pushes the caption and the value to the right edge of the
					// full-width row.
					uiTotalPriceContainer.setAlignment(Alignment.CENTER_RIGHT);
					uiTotalPriceContainer.layoutParams().setMargins(new Margins(5, 5, 5, 5));

					uiPriceLabel = Widgets.createLabel();
					{
						uiPriceLabel.setText(Strings.TOTAL);
						uiPriceLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
						uiPriceLabel.setTextColor(Color.BLACK);
						uiPriceLabel.layoutParams().setMargins(new Margins(5, 0, 5, 0));
					}
					uiTotalPriceContainer.add(uiPriceLabel);

					// Uses the same font, color and margins as the caption so the two read as one
					// line. No text is set here.
					uiPriceValueLabel = Widgets.createLabel();
					{
						uiPriceValueLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
						uiPriceValueLabel.setTextColor(Color.BLACK);
						uiPriceValueLabel.layoutParams().setMargins(new Margins(5, 0, 5, 0));
					}
					uiTotalPriceContainer.add(uiPriceValueLabel);
				}
				uiTotalPriceLayout.add(uiTotalPriceContainer);
			}
			uiMain.add(uiTotalPriceLayout);

			uiButtonLayout = Layouts.createLinearLayout();
			{
				uiButtonLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				uiButtonLayout.setAlignment(Alignment.CENTER);
				uiButtonLayout.layoutParams().setMargins(new Margins(0, 10, 0, 0));

				uiButtonContainer = Layouts.createLinearLayout();
				{
					// Container and button share the 150x40 size, so the container's green
					// background covers exactly the button area.
					uiButtonContainer.layoutParams().setSize(150, 40);
					uiButtonContainer.setBackgroundColor(new Color(0, 205, 35));

					uiCheckoutButton = Widgets.createButton();
					{
						uiCheckoutButton.setText(Strings.CHECKOUT);
						uiCheckoutButton.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.BOLD));
						uiCheckoutButton.setTextColor(new Color(0, 205, 35));
						uiCheckoutButton.layoutParams().setSize(150, 40);
					}
					uiButtonContainer.add(uiCheckoutButton);
				}
				uiButtonLayout.add(uiButtonContainer);
			}
			uiMain.add(uiButtonLayout);
		}

		// Registered last, so a language callback never finds an unassigned field.
		I18N.addWeakLanguageChangeListener(this);
	}

	@Override
	public void onLanguageChanged(Language language)
	{
		// Reads the Strings values again so both texts match whatever they hold after the switch.
		// The value label is left as is because its text does not come from Strings.
		uiPriceLabel.setText(Strings.TOTAL);
		uiCheckoutButton.setText(Strings.CHECKOUT);
	}
}
