/*
 * Module that reads its XML configuration, picks a booking provider and shows that provider's
 * first page. init reads supplier_type, falling back to JalvoNor when it is blank, and company_id.
 * A blank company ID reports failure and stops before any provider exists. JalvoNor and SOnline
 * are handed the module, the company ID and the status object. Any other type gets
 * UnsupportedProvider, for which init reports success itself and shows the page at once.
 * displayFirstPage depends on the provider and XML that init stores.
 */
package biz.talrolor.modules.servicebooking;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.modules.servicebooking.son.SOnline;
import biz.talrolor.modules.servicebooking.jalvonor.JalvoNor;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;

public class Instance extends biz.talrolor.common.modules.Module {

    /**
     * Matched with a case-sensitive equals against the supplier_type text.
     */
    private static final String PROVIDER_SON = "SON";
    private static final String PROVIDER_JALVONOR = "JalvoNor";

    private Element m_ModuleXML;
    private Provider m_Provider;

    public Instance() {
        super(Strings.TITLE,
                Resources.getImage("myapps_modules_servicebooking_icon.png", true));
        // The selected icon is always set; the IOS7 tab bar style then also replaces the normal
        // icon.
        setSelectedIcon(Resources.getImage(
                "myapps_modules_servicebooking_icon_selected.png", true));
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
            setIcon(Resources.getImage(
                    "myapps_modules_servicebooking_icon_ios7.png", true));
    }

    @Override
    public void init(ApplicationXML appXML, Element moduleXML,
                     ModuleInitStatus status) {
        // Kept so that displayFirstPage can read the title from it later.
        m_ModuleXML = moduleXML;

        //Gets provider
        String strProvider = XmlUtil.getElementTextByTagName(moduleXML, "supplier_type");
        if (!Util.isEmptyOrWhitespace(strProvider)) {
            Log.info(getClass().getName(), "Provider: " + strProvider);
        } else {
            strProvider = PROVIDER_JALVONOR;
            Log.warn(getClass().getName(), "Provider not specified. Considered as "
                    + strProvider);
        }
        //Gets company ID
        String strCompanyID = XmlUtil.getElementTextByTagName(moduleXML, "company_id");
        Log.info(getClass().getName(), "Setting company ID to " + strCompanyID);
        if (Util.isEmptyOrWhitespace(strCompanyID)) {
            status.reportFailure(new RuntimeException(
                    "Application not configured: Company ID not set."));
            // Returns with m_Provider still unset, so displayFirstPage must not run after this
            // failure.
            return;
        }
        //Creates specified provider
        if (PROVIDER_JALVONOR.equals(strProvider)) {
            m_Provider = new JalvoNor(this, strCompanyID, status);
        } else if (PROVIDER_SON.equals(strProvider)) {
            m_Provider = new SOnline(this, strCompanyID, status);
        } else {
            Log.error(getClass().getName(), "Unsupported provider specified: " + strProvider);
            // No provider constructor receives status in this branch, so success is reported and
            // the page shown right here.
            m_Provider = new UnsupportedProvider();
            status.reportSuccess();
            displayFirstPage();
        }
    }

    public void displayFirstPage() {
        //Creates first page and applies the module title to it
        pageStack.clear();
        ModulePage firstPage = m_Provider.createFirstModulePage();
        parseModuleTitle(m_ModuleXML, firstPage.titleBar(), Strings.TITLE);
        pageStack.push(firstPage);
    }

}
