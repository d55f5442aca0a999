/*
 * Builds the widget tree for one list row. A full-width outer layout holds a white inner panel.
 * The panel lays out an icon area, a bold black title and a right arrow, in that order. Fields are
 * protected so that TextcardsListEntry can load the icon and set the title. Each instance
 * registers itself as a weak language listener, but its handler does nothing.
 */
package biz.talrolor.modules.textcards;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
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

public class UITextcardsElement implements LanguageChangeListener {
	
	protected final LinearLayout uiMarginsLayout;
	protected final LinearLayout uiMainLayout;
	protected final LinearLayout uiImageLayout;
	protected final Label uiTitle;
	protected final ImageView uiArrow;
	
	protected UITextcardsElement() {
		uiMarginsLayout= Layouts.createLinearLayout();
		uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		uiMainLayout= Layouts.createLinearLayout();
		uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMainLayout.setBackgroundColor(new Color(255,255,255));
		// The inner panel is inset within the outer layout, which keeps neighbouring white rows
		// apart.
		uiMainLayout.layoutParams().setMargins(new Margins(10,5,10,5));
		
		uiImageLayout = Layouts.createLinearLayout();
		// The icon area has a fixed width of 70. Its contents are centered, and the area itself
		// sits at the left middle of the row.
		uiImageLayout.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
		uiImageLayout.setAlignment(Alignment.CENTER);
		uiImageLayout.layoutParams().setAlignment(Alignment.CENTER_LEFT);
		uiImageLayout.layoutParams().setMargins(new Margins(5,5,5,5));
		uiImageLayout.layoutParams().setWeight(0);
		uiMainLayout.add(uiImageLayout);
		
		uiTitle = Widgets.createLabel();
		uiTitle.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiTitle.layoutParams().setAlignment(Alignment.TOP_LEFT);
		uiTitle.layoutParams().setMargins(new Margins(5,5,5,5));
		uiTitle.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
		uiTitle.setTextColor(new Color(0,0,0));
		// The title has weight 1 and the icon area and arrow have weight 0. All spare width goes
		// to the title, which keeps the arrow at the right end.
		uiTitle.layoutParams().setWeight(1);
		uiMainLayout.add(uiTitle);
		
		uiArrow = Widgets.createImageView();
		uiArrow.setImage(Resources.getImage("myapps_modules_textcards_arrow_right.png"));
		uiArrow.layoutParams().setWeight(0);
		// The arrow has a fixed 10 by 15 size. Its larger left margin separates it from the title
		// text.
		uiArrow.layoutParams().setSize(10, 15);
		uiArrow.layoutParams().setMargins(new Margins(10,0,5,0));
		uiArrow.layoutParams().setAlignment(Alignment.CENTER);
		uiMainLayout.add(uiArrow);
		
		// The inner panel is added only after its three children, so the outer layout holds a
		// single complete child.
		uiMarginsLayout.add(uiMainLayout);
		
		// The listener is added as weak, so this registration alone is not meant to keep a row
		// alive.
		I18N.addWeakLanguageChangeListener(this);
	}

	/**
	 * Nothing is relabeled, because the title text comes from list data rather than localized
	 * strings.
	 */
	@Override
	public void onLanguageChanged(Language newLanguage) {
	}
}
