/*
 * Fills one list row with a resource's avatar and name and hides the about text.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.View;

public class ResourceListEntry extends UIResourceElement implements ListItem
{
    public void setData(Resource resource)
    {
        // Cleared first so that a reused row does not keep an earlier avatar. A new ImageLoader is
        // created on each call, with a bundled default avatar set as its replacement image.
        uiAvatarLayout.clear();
        final ImageLoader loader = new ImageLoader(uiAvatarLayout, 70, AspectRatioMode.KEEP_BY_EXPANDING);
        loader.setReplacementImage(Resources.getImage("myapps_modules_servicebooking_default_avatar.png"));
        loader.download(resource.photoURL);
        uiFullName.setText(resource.name);
        uiAbout.setVisible(false);
    }

    @Override
    public View getView()
    {
        return uiMarginsLayout;
    }
}
