/*
 * Loads a city configuration JSON from a raw resource once, in the constructor, and keeps its
 * "details" object. Two readers then build City lists from it: one flattens every group under
 * "city_list" into a single list, the other pairs up two comma-separated strings under "hot_city".
 * Both read the same cached joDetail, so the constructor must succeed for either to return data.
 */
package com.melnotra.yanxuan.City;

import android.content.Context;

import com.ixtetix.sdk.utils.GsonQuick;
import com.melnotra.yanxuan.HDUtils.ReadConfig;
import com.melnotra.yanxuan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CityConfig {

    /**
     * Stays null when the config text cannot be parsed, because the constructor only logs the
     * JSONException.
     */
    private JSONObject joDetail;

    public CityConfig(Context context) {
        // ReadConfig returns the file text joined line by line, or an empty string if reading
        // fails, which then makes the parse below throw.
        String json = ReadConfig.readFromConfig(context, R.raw.melnotra_city_list_config);
        try {
            joDetail = new JSONObject(json).getJSONObject("details");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * city_list is a JSON object whose values are arrays of cities; every group's cities are
     * appended, so the result holds all of them in the order the map's keys are iterated. Returns
     * an empty list when joDetail is null or a key is missing.
     */
    public List<City> getCityList() {
        List<City> cities = new ArrayList<>();
        try {
            if (joDetail != null) {
                String joCityList = joDetail.getString("city_list");
                // Parsed as a raw Map so keys need not be known in advance; each value is turned
                // back into text and decoded as a City list.
                Map map = GsonQuick.toObject(joCityList, Map.class);
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    cities.addAll(GsonQuick.toList(map.get(key).toString(), City.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Builds cities from two parallel comma-separated strings, matching ids to names by position.
     * Returns null, not an empty list, when "hot_city" or its fields are missing.
     */
    public List<City> getCityHOtList() {
        List<City> hotCity = new ArrayList<>();
        try {
            JSONObject jsonObjectHot = joDetail.getJSONObject("hot_city");
            String[] jaHotZoneIds = jsonObjectHot.getString("zone_id").split(",");
            String[] jaHotZoneNames = jsonObjectHot.getString("zone_name").split(",");
            for (int i = 0; i < jaHotZoneIds.length; i++) {
                // Skips ids with no matching name: ids "1,2,3" and names "A,B" yield only two
                // cities, (1,A) and (2,B).
                if (i<jaHotZoneNames.length) {
                    City city = new City();
                    city.setZone_id(jaHotZoneIds[i]);
                    city.setZone_name(jaHotZoneNames[i]);
                    hotCity.add(city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hotCity = null;
        }
        return hotCity;
    }
}
