/*
 * One row of the team list. It binds an OurTeamDbEntry to the widgets built by
 * UIOurTeamListElement: it loads the photo, fills in name and position, and shows the e-mail,
 * Skype and phone parts only when they have text. Tapping the e-mail opens the mail window, and
 * tapping the phone places a call.
 */
package biz.talrolor.modules.ourteam;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

public class OurTeamListEntry extends UIOurTeamListElement implements ListItem {

    private OurTeamDbEntry item;

    private final ImageLoader m_ImageLoader;

    public OurTeamListEntry() {
        m_ImageLoader = new ImageLoader(uiPhoto, 70);
        m_ImageLoader.setReplacementImage(Resources.getImage("myapps_modules_ourteam_default_avatar.png"));
    }


    @Override
    public View getView() {
        return uiDataLayout;
    }

    public void setData(final OurTeamDbEntry item) {
        // OurTeamDbEntry does not override equals, so this is an identity check: binding the same
        // object again does nothing, while a new object with equal values is rebound; item must
        // not be null.
        if (!item.equals(this.item)) {
            this.item = item;
            m_ImageLoader.download(item.photoURL);
            setContentText(uiFullNameLabel, item.fullName);
            setContentText(uiPositionLabel, item.position);

            // Old listeners are cleared before a new one may be added, because setData can run
            // again on this row and taps would otherwise still reach an earlier address.
            uiEmailValue.clickListeners().removeAllListeners();
            if (Util.isEmptyOrWhitespace(item.email)) {
                uiEmailBlock.setVisible(false);
            } else {
                final String email = item.email;
                uiEmailValue.setText(email);
                uiEmailValue.clickListeners().addStrongListener(new ClickListener() {
                    @Override
                    public void onClicked(View view, Object userObj) {
                        SystemAPI.openEmailWindow(email);
                    }
                });
                uiEmailBlock.setVisible(true);
            }
            // setContentText hides the value label, and its whole block is hidden too when the
            // Skype name is blank.
            uiSkypeBlock.setVisible(setContentText(uiSkypeValue, item.skype));
            uiPhoneButton.clickListeners().removeAllListeners();
            if (Util.isEmptyOrWhitespace(item.phone)) {
                uiButtonBlock.setVisible(false);
            } else {
                uiPhoneButton.setText(item.phone);
                uiPhoneButton.clickListeners().addStrongListener(new ClickListener() {

                    @Override
                    public void onClicked(View view, Object userObj) {
                        // Reads item.phone at tap time, from the entry that was bound when this
                        // listener was added.
                        biz.talrolor.common.Util.callPhone(item.phone);
                    }
                });
                uiButtonBlock.setVisible(true);
            }
        }
    }

    /**
     * Shows the text when it has any non-whitespace character; otherwise clears and hides the
     * label. Returns which case applied, so callers can hide the surrounding block.
     */
    private boolean setContentText(Label label, String text) {
        boolean hasText = !Util.isEmptyOrWhitespace(text);
        label.setText(!hasText ? "" : text);
        label.setVisible(hasText);
        return hasText;
    }
}
