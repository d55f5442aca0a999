/*
 * Builds one row of the module list: an outer layout wrapping an inner row that holds a title
 * label and a small icon. ModuleListAdapter sets the title text, the icon image and the outer
 * layout's background. It then hands the outer layout to the list view as the row. The instance
 * registers for language changes, and the handler is empty.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.LineBreakMode;
import biz.talrolor.primitives.Margins;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIModuleElement implements LanguageChangeListener
{
	protected final LinearLayout uiMarginsLayout;
	protected final LinearLayout uiMain;
	protected final Label uiTitle;
	protected final ImageView uiIcon;

	protected UIModuleElement()
	{
		// Main
		uiMarginsLayout = Layouts.createLinearLayout();
		uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		uiMain = Layouts.createLinearLayout();
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Margins of 15, 10, 15, 10 inset the content within the outer layout, which is the part
		// that carries the background.
		uiMain.layoutParams().setMargins(new Margins(15, 10, 15, 10));
		uiMain.setAlignment(Alignment.CENTER);

		// Title
		uiTitle = Widgets.createLabel();
		uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiTitle.setTextColor(new Color(0xFF,0xFF,0xFF));
		uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.NORMAL));
		// Weight 1 lets the title take the width left beside the icon, whose weight is 0; long
		// titles wrap and end with an ellipsis.
		uiTitle.layoutParams().setWeight(1.0f);
		uiTitle.setLineBreakMode(LineBreakMode.WORD_WRAP_WITH_ELLIPSIS);

		uiMain.add(uiTitle);

		// Icon
		uiIcon = Widgets.createImageView();
		uiIcon.layoutParams().setWeight(0.0f);
		uiIcon.layoutParams().setSize(35, 35);
		// The 17-unit left margin keeps the 35 by 35 icon apart from the title text.
		uiIcon.layoutParams().setMargins(new Margins(17, 0, 0, 0));
		uiIcon.layoutParams().setAlignment(Alignment.CENTER);
		uiMain.add(uiIcon);

		uiMarginsLayout.add(uiMain);
		I18N.addWeakLanguageChangeListener(this);
	}


	@Override
	public void onLanguageChanged(Language language)
	{
	}
}
