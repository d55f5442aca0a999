/*
 * Builds the widget tree for one cart row: a vertical outer layout holding a content row and a
 * 2-pixel separator tiled from an image. The content row pairs a block with a 20x20 delete button
 * and an avatar slot against a weighted block that stacks the title above a row of quantity
 * buttons and a right-aligned price. The constructor creates and sizes every widget and stores
 * each in a protected final field. The only text it sets is the quantity "1", so title, price,
 * avatar and arrow content are set outside this class. Registering for language changes is the
 * constructor's last step.
 */
package biz.talrolor.modules.cart;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UICartElement implements LanguageChangeListener
{
	protected final LinearLayout uiMarginsLayout;

	protected final LinearLayout uiMain;

	protected final LinearLayout uiDelLayout;
	protected final ImageButton uiDelButton;

	protected final LinearLayout uiAvatarLayout;

	protected final LinearLayout uiFieldLayout;
	protected final Label uiTitle;

	protected final LinearLayout uiEditFieldLayout;

	protected final LinearLayout uiQuantityContainer;
	protected final Button uiQuantitySelector;
	protected final Button uiQuantitySelectorArrow;

	protected final LinearLayout uiPriceLayout;
	protected final Label uiPrice;

	protected final LinearLayout uiLine;

	/**
	 * Protected, so only subclasses and classes in this package can create a row. Each nested
	 * brace block configures one widget before it is added to its parent, mirroring the tree.
	 */
	protected UICartElement()
	{
		uiMarginsLayout = Layouts.createLinearLayout();
		{
			// FILL_PARENT width with WRAP_CONTENT height makes the row span its container while
			// its height follows the content row plus the 2-pixel line.
			uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			uiMarginsLayout.setOrientation(Orientation.VERTICAL);

			uiMain = Layouts.createLinearLayout();
			{
				uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				uiMain.layoutParams().setMargins(new Margins(10, 5, 10, 5));
				uiMain.setAlignment(Alignment.CENTER_TOP);

				uiDelLayout = Layouts.createLinearLayout();
				{
					uiDelLayout.setAlignment(Alignment.CENTER);

					uiDelButton = Widgets.createImageButton();
					{
						uiDelButton.layoutParams().setSize(20, 20);
						// Weight 0 keeps the delete button at its fixed 20x20 size, so spare width
						// goes to the weighted field layout instead.
						uiDelButton.layoutParams().setWeight(0.0f);
						uiDelButton.layoutParams().setAlignment(Alignment.CENTER);
					}
					uiDelLayout.add(uiDelButton);

					// The avatar slot is added to uiDelLayout rather than uiMain, so it shares the
					// delete button's block and centering. It gets no child here and wraps
					// whatever is added later.
					uiAvatarLayout = Layouts.createLinearLayout();
					{
						uiAvatarLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						uiAvatarLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));
					}
					uiDelLayout.add(uiAvatarLayout);
				}
				uiMain.add(uiDelLayout);

				uiFieldLayout = Layouts.createLinearLayout();
				{
					uiFieldLayout.setOrientation(Orientation.VERTICAL);
					uiFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					// Weight 1.0 lets this block take the row width left over after uiDelLayout.
					uiFieldLayout.layoutParams().setWeight(1.0f);
					uiFieldLayout.setAlignment(Alignment.CENTER);

					uiTitle = Widgets.createLabel();
					{
						uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
						uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						uiTitle.setTextColor(new Color(51, 51, 51));
					}
					uiFieldLayout.add(uiTitle);

					uiEditFieldLayout = Layouts.createLinearLayout();
					{
						uiEditFieldLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						uiEditFieldLayout.setAlignment(Alignment.CENTER_LEFT);
						uiEditFieldLayout.layoutParams().setMargins(new Margins(0, 15, 0, 0));

						uiQuantityContainer = Layouts.createLinearLayout();
						{
							uiQuantityContainer.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							uiQuantityContainer.layoutParams().setMargins(new Margins(0, 5, 0, 5));
							uiQuantityContainer.setBackgroundColor(Color.BLACK);

							// The quantity button starts at "1". No handler is attached here, so
							// any change to the quantity means setting this text from outside.
							uiQuantitySelector = Widgets.createButton();
							{
								uiQuantitySelector.setText("1");
								uiQuantitySelector.layoutParams().setSize(30, 30);
								uiQuantitySelector.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
								uiQuantitySelector.setTextColor(Color.BLACK);
							}
							uiQuantityContainer.add(uiQuantitySelector);

							// The arrow button gets a size and color but no text or image here.
							uiQuantitySelectorArrow = Widgets.createButton();
							{
								uiQuantitySelectorArrow.layoutParams().setSize(26, 30);
								uiQuantitySelectorArrow.setTextColor(Color.BLACK);
							}
							uiQuantityContainer.add(uiQuantitySelectorArrow);
						}
						uiEditFieldLayout.add(uiQuantityContainer);

						uiPriceLayout = Layouts.createLinearLayout();
						{
							uiPriceLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							// Weight 1.0 makes the price layout absorb the width left after the
							// quantity buttons, and CENTER_RIGHT then places the price label at
							// the right edge.
							uiPriceLayout.layoutParams().setWeight(1.0f);
							uiPriceLayout.setAlignment(Alignment.CENTER_RIGHT);

							// No text is set here; the price is filled in elsewhere.
							uiPrice = Widgets.createLabel();
							{
								uiPrice.layoutParams().setMargins(new Margins(5, 5, 5, 5));
								uiPrice.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.BOLD));
								uiPrice.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								uiPrice.setTextColor(Color.BLACK);
							}
							uiPriceLayout.add(uiPrice);
						}
						uiEditFieldLayout.add(uiPriceLayout);
					}
					uiFieldLayout.add(uiEditFieldLayout);
				}
				uiMain.add(uiFieldLayout);
			}

			uiMarginsLayout.add(uiMain);

			uiLine = Layouts.createLinearLayout();
			{
				// Height 2 with FILL_PARENT width gives a thin separator, and the image from
				// Resources is tiled horizontally to cover whatever width results.
				uiLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 2);
				uiLine.layoutParams().setMargins(new Margins(10, 0, 10, 0));
				uiLine.setBackgroundImage(Resources.getImage("myapps_modules_cart_line.png").toImageWithRepeatMode(RepeatMode.HORIZONTAL));
			}
			uiMarginsLayout.add(uiLine);
		}

		// Registered last, after every final field is assigned, so a callback can only reach fully
		// built widgets.
		I18N.addWeakLanguageChangeListener(this);
	}

	/**
	 * Leaves every widget unchanged on a language switch, since none of the text set in this class
	 * comes from Strings.
	 */
	@Override
	public void onLanguageChanged(Language language)
	{
	}

}
