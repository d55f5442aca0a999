/*
 * Parses a service tree. An entry with a services array is a category whose child Services are
 * built recursively; any other entry is a leaf with a price, a price-range flag and a duration.
 * Leaves never set m_Services, so isCategory tells the two apart.
 */
package biz.talrolor.modules.servicebooking.son;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Service
{
	public int serviceID;
	public String title;
	public boolean male;
	public boolean female;
	public int price;
	public boolean priceRange;
	public int duration;
	private List<Service> m_Services;

	public Service(JSONObject jsonService) throws JSONException
	{
		serviceID = jsonService.getInt("id");
		title = jsonService.getString("title");
		male = jsonService.getBoolean("male");
		female = jsonService.getBoolean("female");

		JSONArray jsonServices = jsonService.optJSONArray("services");
		if (jsonServices == null)
		{
			// price and ot are optional and default to 0 and false; minutes is required.
			price = jsonService.optInt("price");
			priceRange = jsonService.optBoolean("ot");
			duration = jsonService.getInt("minutes");
		}
		else
		{
			m_Services = new ArrayList<>(jsonServices.length());
			for (int i = 0; i < jsonServices.length(); ++i)
			{
				final Service service = new Service(jsonServices.getJSONObject(i));
				m_Services.add(service);
			}
		}
	}

	public boolean isCategory()
	{
		return m_Services != null;
	}

	/**
	 * Read-only view; only categories have a list, so callers check isCategory first, as
	 * ServicePage does.
	 */
	public List<Service> getServices()
	{
		return Collections.unmodifiableList(m_Services);
	}
}
