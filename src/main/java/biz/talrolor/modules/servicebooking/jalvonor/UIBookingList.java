/*
 * Builds the layout of a booking step page: a full-screen white vertical layout holding a title
 * bar, a fixed-height gray row with the step number and step name labels, and a list view that
 * takes all remaining height. Subclasses fill in the labels and the list through the protected
 * fields. The title text is set again whenever the language changes.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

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
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIBookingList implements LanguageChangeListener {
    protected final LinearLayout uiMain;

    protected final TitleBar uiTitleBar;

    protected final LinearLayout uiLabelLayout;

    protected final Label uiStep;
    protected final Label uiStepName;

    protected final LinearLayout uiDataLayout;
    protected final ListView uiListView;

    protected UIBookingList() {
        // Widgets are created and added top to bottom, and that order sets their order on screen.
        uiMain = Layouts.createLinearLayout();

        uiMain.setOrientation(Orientation.VERTICAL);
        uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiMain.setBackgroundColor(Color.WHITE);

        uiTitleBar = Widgets.createTitleBar();
        uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the title bar at its content height while weighted children take the
        // extra space.
        uiTitleBar.layoutParams().setWeight(0);
        uiTitleBar.setText(Strings.TITLE);

        uiMain.add(uiTitleBar);

        uiLabelLayout = Layouts.createLinearLayout();

        // A row fixed at 40 units high, with its children centered in it.
        uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
        uiLabelLayout.setBackgroundColor(new Color(0xf2, 0xf2, 0xf2));
        uiLabelLayout.setAlignment(Alignment.CENTER);

        uiStep = Widgets.createLabel();

        uiStep.setTextColor(Color.DARK_GRAY);
        // A 2-unit margin on each label keeps the step number and the step name apart.
        uiStep.layoutParams().setMargins(new Margins(0, 0, 2, 0));
        uiStep.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));

        uiLabelLayout.add(uiStep);

        uiStepName = Widgets.createLabel();

        uiStepName.setTextColor(Color.BLACK);
        uiStepName.layoutParams().setMargins(new Margins(2, 0, 0, 0));
        uiStepName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));

        uiLabelLayout.add(uiStepName);

        uiMain.add(uiLabelLayout);

        uiDataLayout = Layouts.createLinearLayout();

        uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Weight 1 lets this block take all the height left after the title bar and the label row.
        uiDataLayout.layoutParams().setWeight(1);

        uiListView = Widgets.createListView();

        uiListView.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        uiListView.layoutParams().setWeight(1);
        uiListView.setSeparatorEnabled(false);

        uiDataLayout.add(uiListView);

        uiMain.add(uiDataLayout);

        // Registered after every field is assigned, so onLanguageChanged always finds uiTitleBar
        // set.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Only the title is refreshed; the step labels keep whatever text was set on them.
     */
    public void onLanguageChanged(final Language language) {
        uiTitleBar.setText(Strings.TITLE);
    }
}
