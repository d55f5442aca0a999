/*
 * Builds a country from JSON and parses its nested cities array into City objects keyed by city
 * id. SONDataModel merges the cities of each country into one lookup map.
 */
package biz.talrolor.modules.servicebooking.son;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Country {
    public int countryID;
    public String title;
    public String code;
    /**
     * Keyed by City.cityID; a repeated id in the array keeps the last entry.
     */
    private final Map<Integer, City> cities = new HashMap<Integer, City>();


    public Country(JSONObject jsonCountry) throws JSONException {
        countryID = jsonCountry.getInt("id");
        title = jsonCountry.getString("title");
        code = jsonCountry.getString("code");
        JSONArray jsonCities = jsonCountry.getJSONArray("cities");
        for (int i = 0; i < jsonCities.length(); i++) {
            JSONObject jsonCity = jsonCities.getJSONObject(i);
            City city = new City(jsonCity);
            cities.put(city.cityID, city);
        }
    }

    /**
     * Read-only view; callers cannot add or remove cities.
     */
    public Map<Integer, City> getCities() {
        return Collections.unmodifiableMap(cities);
    }
}
