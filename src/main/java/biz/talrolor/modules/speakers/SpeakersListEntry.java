/*
 * One speaker row in the list: setData puts the photo into the avatar slot and shows the name and
 * company, and getView hands the outer row layout to the list.
 */
package biz.talrolor.modules.speakers;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.View;

public class SpeakersListEntry extends UISpeakersListElement implements ListItem {

    public SpeakersListEntry() {
    }

    public SpeakersListEntry(SpeakersDbEntry speaker) {
        setData(speaker);
    }

    public void setData(SpeakersDbEntry speaker) {
        // Clearing first removes whatever an earlier setData put into the avatar slot before a new
        // loader fills it.
        uiAvatarLayout.clear();
        ImageLoader il = new ImageLoader(uiAvatarLayout, 70, AspectRatioMode.KEEP_BY_EXPANDING);
        il.setReplacementImage(Resources.getImage("myapps_modules_speakers_default_avatar.png"));
        il.download(speaker.photoURL.trim());

        uiAbout.setText(speaker.company);
        uiFullName.setText(speaker.fullName);
    }

    @Override
    public View getView() {
        return uiMarginsLayout;
    }
}
