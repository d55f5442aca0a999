/*
 * Keeps a small integer-key to string-value store in a named database table, which the constructor
 * asks to create itself. Both get and set look rows up by key; set inserts a new row when none
 * matches and otherwise rewrites only the first match.
 */
package biz.talrolor.common.settings;

import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;

import java.util.List;

public abstract class AbstractAccountDataModel
{
	// +plist
	private static final class Item
	{
		public long id;
		
		public int     key;
		public String value;
		
		public Item()
		{
		}

		public Item(int key, String value)
		{
			this.key   = key;
			this.value = value;
		}
	}
	// -plist
	
	private final DBTable<Item> m_Table;

	protected AbstractAccountDataModel(String tableName)
	{
		m_Table = new DBTable<Item>(DB.getMain(), Item.class, tableName);
		
		m_Table.create();
	}
	
	public String get(int key)
	{
		List<Item> list = m_Table.select("key = ?", String.valueOf(key));
		
		// A missing row and a stored null both read back as the empty string.
		return list.size() == 0 || list.get(0).value == null ? "" : list.get(0).value;
	}
	
	public void set(int key, String value)
	{
		List<Item> list = m_Table.select("key = ?", String.valueOf(key));
		
		if ( list.size() == 0 ) {
			m_Table.insert(new Item(key, value));
		}
		else {
			Item item = list.get(0);
			
			item.value = value;
			
			m_Table.update(item);
		}
	}
}
