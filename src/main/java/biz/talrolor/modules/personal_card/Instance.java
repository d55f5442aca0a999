/*
 * Registers the personal card module with its tab icons and, on init, loads the card data
 * asynchronously before building its page. The constructor sets the normal and selected icons, and
 * uses a separate icon when the theme uses the IOS7 tab bar style. init marks the outer status as
 * async and lets the data model report through an inner status. Only on success does it create the
 * page, apply the title from the module XML with Strings.TITLE as fallback, and push the page.
 */
package biz.talrolor.modules.personal_card;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;

import org.w3c.dom.Element;

public final class Instance extends biz.talrolor.common.modules.Module {



    public Instance() {
        super(Strings.TITLE, Resources.getImage("myapps_modules_personal_card_icon.png",true));
        setSelectedIcon(Resources.getImage("myapps_modules_personal_card_icon_selected.png",true));
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
            setIcon(Resources.getImage("myapps_modules_personal_card_icon_ios7.png",true));
        }
    }

    @Override
    public void init(final ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status) {
        final PersonalCardDataModel model = new PersonalCardDataModel();
        status.beginAsyncInit();
        model.load(new ModuleInitStatus() {

            @Override
            protected void onSuccess() {
                status.reportSuccess();
                PersonalCardPage page = new PersonalCardPage(appXML, model);
                Instance.this.parseModuleTitle(moduleXML, page.uiTitleBar, Strings.TITLE);
                pageStack.push(page);
            }

            @Override
            protected void onFailure(Throwable exception) {
                status.reportFailure(exception);
            }

        });
    }

}
