/*
 * Row widget for the exhibitor list, built on the UIExhibitorsListElement layout and exposed to
 * the list through ListItem. setData shows the company and the name, and swaps in a new avatar
 * loader. getView hands the list the margins layout as the row's root view.
 */
package biz.talrolor.modules.exhibitors;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.View;

public class ExhibitorsListEntry extends UIExhibitorsListElement implements
        ListItem {

    /**
     * The entry shown last; it is replaced on each setData call.
     */
    private ExhibitorsDbEntry m_Exhibitor;

    public ExhibitorsListEntry() {
    }

    public ExhibitorsListEntry(ExhibitorsDbEntry exhibitor) {
        setData(exhibitor);
    }

    public void setData(ExhibitorsDbEntry exhibitor) {
        m_Exhibitor = exhibitor;

        uiAbout.setText(exhibitor.company);
        uiFullName.setText(m_Exhibitor.fullName);

        // Clearing first stops an avatar left from an entry shown earlier in this row from staying
        // next to the new loader's image.
        uiAvatarLayout.clear();
        // Avatar size is 70, half the 140 used on the detail screen.
        final ImageLoader loader = new ImageLoader(uiAvatarLayout, 70);
        loader.setReplacementImage(Resources
                .getImage("myapps_modules_exhibitors_default_avatar.png"));

        loader.download(exhibitor.photoURL);
    }

    // Implements ListItem
    @Override
    public View getView() {
        return uiMarginsLayout;
    }
}
