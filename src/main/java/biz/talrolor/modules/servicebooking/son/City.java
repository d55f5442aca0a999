/*
 * Builds one city from a country's cities array. The keys id, title, country, lat and lon are all
 * required, and a missing or mistyped key throws JSONException from the constructor.
 */
package biz.talrolor.modules.servicebooking.son;

import org.json.JSONException;
import org.json.JSONObject;

public class City {
    public int cityID;
    public String title;
    public int countryID;
    public double latitude;
    public double longitude;

    public City(JSONObject jsonCity) throws JSONException {
        cityID = jsonCity.getInt("id");
        title = jsonCity.getString("title");
        countryID = jsonCity.getInt("country");
        latitude = jsonCity.getDouble("lat");
        longitude = jsonCity.getDouble("lon");
    }
}
