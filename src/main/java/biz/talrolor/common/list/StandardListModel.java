/*
 * Database-backed list model that turns each object into a row view. It reuses the row item cached
 * for the recycled view or creates one reflectively, then lets the subclass fill it in through
 * initListItem.
 */
package biz.talrolor.common.list;

import biz.talrolor.common.Application;
import biz.talrolor.db.Database;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.View;

public abstract class StandardListModel<OBJECT, ITEM extends ListItem>
extends StandardListModelBase<OBJECT>
{
	/**
	 * The factory reads m_Class only when called, which is after the constructor has assigned it.
	 * The item class needs an accessible no-argument constructor; otherwise the failure is
	 * rethrown as an unchecked exception.
	 */
	private final ListItemFactory<ITEM> m_Factory = new ListItemFactory<ITEM>()
	{
		@Override
		public final ITEM createListItem()
		{
			ITEM item;

			try
			{
				item = m_Class.newInstance();
			}
			catch (InstantiationException e)
			{
				throw new RuntimeException("Unable to create instance of class '"+m_Class.getName()+"'.", e);
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException("Unable to create instance of class '"+m_Class.getName()+"'.", e);
			}

			return item;
		}
	};
	private final ListItemCache<ITEM> m_ItemCache = new ListItemCache<ITEM>();
	private final Class<ITEM> m_Class;



	public StandardListModel(ListView listView, Class<ITEM> itemViewClass, DBTable<OBJECT> objectTable)
	{
		super(listView, objectTable);

		m_Class = itemViewClass;
	}

	public StandardListModel(ListView listView, Class<ITEM> itemViewClass, Database database, Class<OBJECT> objectClass)
	{
		// The table name is the object class's full name followed by the application suffix.
		this(listView, itemViewClass, new DBTable<OBJECT>(database, objectClass, objectClass.getName()+Application.databaseTableNameSuffix()));
	}

	protected abstract void initListItem(int index, ITEM item, OBJECT object);

	@Override
	protected final View getItemView(int index, OBJECT object, View reuseView, ListView listView)
	{
		// The cached or new item is filled for this index before its view is returned, so a reused
		// view never shows stale row data.
		ITEM item = m_ItemCache.get(reuseView, m_Factory);
		initListItem(index, item, object);
		return item.getView();
	}

}
