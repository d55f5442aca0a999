/*
 * Fills the exhibitor detail screen inherited from UIDetails from one ExhibitorsDbEntry. It starts
 * the logo download, sets the name in both the body and the title bar, then fills or removes each
 * caption/value pair. A field that is empty or only whitespace loses both its caption and its
 * value label. The separator line is removed too when no pair is left.
 */
package biz.talrolor.modules.exhibitors;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.system.Resources;
import biz.talrolor.util.Util;

public class Details extends UIDetails {

    public Details(ExhibitorsDbEntry exhibitor) {
        // The loader draws into uiLogoLayout at size 140 and falls back to the default avatar
        // image when it has no photo to show.
        final ImageLoader loader = new ImageLoader(uiLogoLayout, 140);
        loader.setReplacementImage(Resources.getImage("myapps_modules_exhibitors_default_avatar.png"));
        loader.download(exhibitor.photoURL);

        uiFullNameValue.setText(exhibitor.fullName);
        uiTitleBar.setText(exhibitor.fullName);

        // Counts the caption/value pairs that stay on screen; it is checked once the four fields
        // have been handled.
        int labelCounter = 0;

        if (!Util.isEmptyOrWhitespace(exhibitor.city)) {
            uiCityValue.setText(exhibitor.city);
            labelCounter++;
        } else {
            uiFieldLayout.remove(uiCity);
            uiFieldLayout.remove(uiCityValue);
        }

        if (!Util.isEmptyOrWhitespace(exhibitor.company)) {
            uiCompanyValue.setText(exhibitor.company);
            labelCounter++;
        } else {
            uiFieldLayout.remove(uiCompany);
            uiFieldLayout.remove(uiCompanyValue);
        }

        if (!Util.isEmptyOrWhitespace(exhibitor.position)) {
            uiPositionValue.setText(exhibitor.position);
            labelCounter++;
        } else {
            uiFieldLayout.remove(uiPosition);
            uiFieldLayout.remove(uiPositionValue);
        }

        if (!Util.isEmptyOrWhitespace(exhibitor.description)) {
            uiProfileValue.setText(exhibitor.description);
            labelCounter++;
        } else {
            uiFieldLayout.remove(uiProfile);
            uiFieldLayout.remove(uiProfileValue);
        }

        // For example, if city, company, position and description are all blank, the count stays 0
        // and only the logo and name remain, with no divider below them.
        if (labelCounter == 0) {
            uiFieldLayout.remove(uiLine);
        }
    }
}
