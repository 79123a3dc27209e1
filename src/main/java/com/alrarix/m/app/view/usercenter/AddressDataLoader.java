/*
 * Parses a province, city and region tree from the JSON text the address picker supplies, and
 * stores it back on that picker as three lookup tables. The provinces array keeps province names
 * in JSON order. The cities table maps each province name to its city names, and the regions table
 * maps each city name to its region names. loadData returns Boolean true once the whole tree is
 * read; a read or parse error is printed and then rethrown.
 */
package com.alrarix.m.app.view.usercenter;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alrarix.m.app.utils.DataLoader;

class AddressDataLoader implements DataLoader {

    final AddressPickerView picker;

    AddressDataLoader(AddressPickerView picker) {
        this.picker = picker;
    }

    public Boolean loadAddressData() throws IOException, JSONException {
        try {
            String json = picker.readRegionsJson();

            JSONArray jsonArray = new JSONArray(json);

            picker.provinces = new String[jsonArray.length()];
            // The three tables are replaced before parsing starts, so an exception partway through
            // leaves the picker holding partly filled tables.
            picker.cities = new HashMap<String, String[]>();
            picker.regions = new HashMap<String, String[]>();

            // Example: [{name:A, cityList:[{name:B, regionList:[{name:C}]}]}] gives provinces [A],
            // cities {A:[B]} and regions {B:[C]}.
            for (int i = 0, size = jsonArray.length(); i < size; ++i) { // for each province
                JSONObject provinceObj = jsonArray.getJSONObject(i);
                String provinceName = provinceObj.optString("name");

                picker.provinces[i] = provinceName;

                JSONArray cityArray = provinceObj.optJSONArray("cityList");
                String[] cityNames = new String[cityArray.length()];
                for (int j = 0, citySize = cityArray.length(); j < citySize; ++j) { // for each city
                    JSONObject cityObj = cityArray.getJSONObject(j);
                    String cityName = cityObj.optString("name");
                    cityNames[j] = cityName;

                    JSONArray regionArray = cityObj.optJSONArray("regionList");
                    String[] regionNames = new String[regionArray.length()];
                    for (int k = 0, regionSize = regionArray.length(); k < regionSize; ++k) { // for each region
                        JSONObject regionObj = regionArray.getJSONObject(k);
                        regionNames[k] = regionObj.optString("name");
                    }// for each region

                    // Regions are keyed by city name alone, so two same-named cities in different
                    // provinces share one entry and the later one wins.
                    picker.regions.put(cityName, regionNames);
                }// for each city

                picker.cities.put(provinceName, cityNames);
            }// for each province
        } catch (IOException e) {
            // Each branch prints the trace and rethrows the same exception, so callers still see
            // its original type.
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return true;
    }

    @Override
    public Object loadData() throws IOException, JSONException {
        return loadAddressData();
    }

}
