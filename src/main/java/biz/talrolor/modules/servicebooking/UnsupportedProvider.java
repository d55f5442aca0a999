/*
 * Serves both as the fallback provider and as its own page. createFirstModulePage fills the label
 * with the localized message and wraps the inherited root and title bar in a StandardModulePage.
 */
package biz.talrolor.modules.servicebooking;

import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;

public class UnsupportedProvider extends UIUnsupportedProvider implements ModulePage, 
        Provider {

    @Override
    public ModulePage createFirstModulePage() {
        // The text is read when the page is built, so it is in the language active at that moment.
        uiLabel.setText(Strings.UNSUPPORTED);
        return new StandardModulePage(uiMain, uiTitleBar);
    }

    @Override
    public View rootView() {
        return uiMain;
    }

    @Override
    public TitleBar titleBar() {
        return uiTitleBar;
    }

}
