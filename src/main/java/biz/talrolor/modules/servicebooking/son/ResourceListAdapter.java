/*
 * Feeds a list of resources into a list view, one ResourceListEntry per resource. It lets the
 * click handler map a tapped row index back to its Resource.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.list.StandardListViewAdapter;

import java.util.List;

public class ResourceListAdapter extends StandardListViewAdapter<ResourceListEntry>
{
    /**
     * Held as given; rows follow its order and size.
     */
    private final List<Resource> m_Items;

    public ResourceListAdapter(List<Resource> items)
    {
        super(ResourceListEntry.class);
        m_Items = items;
    }


    @Override protected void initListItem(int index, ResourceListEntry item)
    {
        item.setData(m_Items.get(index));
    }


    @Override public int numItems()
    {
        return m_Items.size();
    }


    public Resource getResource(int index) {
        return m_Items.get(index);
    }
}
