/*
 * Supplies new row objects when the cache holds none for a view.
 */
package biz.talrolor.common.list;

public abstract interface ListItemFactory<ITEM extends ListItem>
{
	public abstract ITEM createListItem();
}
