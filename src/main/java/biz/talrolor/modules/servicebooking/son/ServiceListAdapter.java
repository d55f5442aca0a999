/*
 * Backs the service list view; rows and clicks share one index into the list passed in, so row 2
 * shows and resolves to the third service.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.list.StandardListViewAdapter;

import java.util.List;

public class ServiceListAdapter extends StandardListViewAdapter<ServiceListEntry>
{
	private final List<Service> m_Items;

	public ServiceListAdapter(List<Service> services)
	{
		super(ServiceListEntry.class);
		m_Items = services;
	}

	@Override
	protected void initListItem(int index, ServiceListEntry item)
	{
		item.setData(m_Items.get(index));
	}

	@Override
	public int numItems()
	{
		return m_Items.size();
	}

	public Service getService(int index)
	{
		return m_Items.get(index);
	}
}
