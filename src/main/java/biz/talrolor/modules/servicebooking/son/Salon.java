/*
 * Parses one salon JSON object and resolves its city and country titles through lookup maps keyed
 * by ID.
 */
package biz.talrolor.modules.servicebooking.son;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Salon
{
	public int salonID;
	public String title;
	public String categoryTitle;
	public int cityID;
	public String address;
	public double latitude;
	public double longitude;
	public String logoURL;

	public String country;
	public String city;

	public Salon(JSONObject jsonSalon, Map<Integer, Country> countries, Map<Integer, City> cities) throws JSONException
	{
		salonID = jsonSalon.getInt("id");
		title = jsonSalon.getString("title");
		// Only category is optional; each getX call throws JSONException when its key is missing,
		// which aborts this salon.
		categoryTitle = jsonSalon.optString("category");
		cityID = jsonSalon.getInt("city");
		address = jsonSalon.getString("address");
		latitude = jsonSalon.getDouble("lat");
		longitude = jsonSalon.getDouble("lon");

		// The city map must hold cityID, and the country map must hold that city's countryID.
		City c = cities.get(cityID);
		country = countries.get(c.countryID).title;
		city = c.title;
	}
}
