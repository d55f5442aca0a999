/*
 * Row view for one resource: it loads the photo into the avatar layout, with a default image as
 * replacement, and shows the name and description.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.list.ListItem;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.widgets.View;

public class ResourceListEntry extends UIResourceElement implements ListItem
{
    public void setData( ResourceDbEntry resource )
    {
        // Clearing first removes any avatar left from an entry this row object showed before.
        uiAvatarLayout.clear();
        ImageLoader imageLoader = new ImageLoader( uiAvatarLayout, 70, AspectRatioMode.KEEP_BY_EXPANDING );
        imageLoader.setReplacementImage( Resources.getImage( "myapps_modules_servicebooking_default_avatar.png" ) );
        imageLoader.download( resource.photoURL );

        uiFullName.setText( resource.name );
        uiAbout.setText( resource.description );
    }


    @Override
    public View getView()
    {
        return uiMarginsLayout;
    }
}
