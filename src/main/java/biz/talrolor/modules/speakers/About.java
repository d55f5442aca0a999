/*
 * Fills the inherited speaker detail page from one stored entry. The photo is loaded into the logo
 * slot at size 140 with a fallback avatar, and the name goes to both the label and the title bar.
 * Company and description are set only when they hold non-whitespace text, so blank values leave
 * those widgets untouched.
 */
package biz.talrolor.modules.speakers;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Resources;
import biz.talrolor.util.Util;

public class About extends UIAbout {

    public About(SpeakersDbEntry speaker) {
        ImageLoader il = new ImageLoader(uiLogoLayout, 140, AspectRatioMode.KEEP_BY_EXPANDING);
        il.setReplacementImage(Resources.getImage("myapps_modules_speakers_default_avatar.png"));
        il.download(speaker.photoURL.trim());

        uiFIOValue.setText(speaker.fullName);
        uiTitleBar.setText(speaker.fullName);

        if (!Util.isEmptyOrWhitespace(speaker.company)) uiFirmValue.setText(speaker.company);
        if (!Util.isEmptyOrWhitespace(speaker.description)) uiDescriptionValue.setText(speaker.description);
    }
}
