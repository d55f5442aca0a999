/*
 * Builds the list of salons from two JSON arrays: countries with their nested cities, then salons.
 * Countries are parsed first because each Salon is constructed with the full country and city
 * lookup maps. The getter exposes a read-only view of the result.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the SON data model.
 */
public class SONDataModel
{
    private final List<Salon> m_Salons = new ArrayList<Salon>();


    public SONDataModel(byte[] countriesData, byte[] salonsData) throws JSONException
    {
        // Both arrays are decoded as UTF-8; a malformed array or a missing key throws
        // JSONException from the constructor.
        String countriesString = new String(countriesData, Util.UTF8_CHARSET);
        String salonsString    = new String(salonsData, Util.UTF8_CHARSET);
        
        Map<Integer, Country> countries = new HashMap<Integer, Country>();
        // One flat map holding the cities of every country, keyed by city id; an id repeated
        // across countries keeps the last one parsed.
        Map<Integer, City>    cities    = new HashMap<Integer, City>();
        final JSONArray jsonCountries = new JSONArray(countriesString);
        for (int i = 0; i < jsonCountries.length(); i++)
        {
            final JSONObject jsonCountry = jsonCountries.getJSONObject(i);
            Country country = new Country(jsonCountry);
            countries.put(country.countryID, country);
            cities.putAll(country.getCities());
        }

        final JSONArray jsonSalons = new JSONArray(salonsString);
        for (int i = 0; i < jsonSalons.length(); i++)
        {
            JSONObject jsonSalon = jsonSalons.getJSONObject(i);
            Salon salon = new Salon(jsonSalon, countries, cities);
            m_Salons.add(salon);
        }
    }
    
    
    public List<Salon> getSalons()
    {
        return Collections.unmodifiableList(m_Salons);
    }
}
