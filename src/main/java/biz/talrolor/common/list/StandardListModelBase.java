/*
 * Base list model that binds a list view to a database table. It supplies the shared overscroll
 * header image and the server call used for downloads.
 */
package biz.talrolor.common.list;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.db.Database;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.util.AbstractListModel;

public abstract class StandardListModelBase<OBJECT>
extends AbstractListModel<OBJECT>
{
	public StandardListModelBase(ListView listView, Database database, Class<OBJECT> objectClass)
	{
		// Uses the same table naming as StandardListModel: the class name plus the application
		// suffix.
		super(listView, new DBTable<OBJECT>(database, objectClass, objectClass.getName()+Application.databaseTableNameSuffix()));
	}

	public StandardListModelBase(ListView listView, DBTable<OBJECT> objectTable)
	{
		super(listView, objectTable);
	}



	@Override
	public Image getOverscrollHeaderImage()
	{
		return Resources.getImage("myapps_common_refresh_arrow.png");
	}

	@Override
	protected NetworkRequest asyncDownload(String path, HttpRequestParams params, NetworkRequestListener listener)
	{
		// Downloads requested through this method are passed straight to ServerAPI.asyncGet with
		// the given path, parameters and listener.
		return ServerAPI.asyncGet(path, params, listener);
	}

}
