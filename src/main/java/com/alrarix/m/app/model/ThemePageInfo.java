/*
 * Maps one page of theme summaries plus paging data, handing each list element to Theme and the
 * page object to Pagination for both parsing and writing. The list stays null when its key is
 * missing or not an array, and serialize omits it in that case; page is omitted when null.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemePageInfo {

	/**主题简单信息列表*/
	public List themeBaseInfoList;

	/**分页信息*/
	public Pagination page;

    public static ThemePageInfo deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? ThemePageInfo.deserialize(new JSONObject(str)) : null;
    }

    public static ThemePageInfo deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            ThemePageInfo obj = new ThemePageInfo();
            {
                // Entries keep array order, and non-object or empty-object entries are skipped, so
                // the list can be shorter than the array.
                JSONArray jarray = json.optJSONArray("themeBaseInfoList");
                if (jarray != null) {
                    int n = jarray.length();
                    obj.themeBaseInfoList = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        if ((item != null) && (item.length() > 0))
                            obj.themeBaseInfoList.add(Theme.deserialize(item));
                    }
                }
            }
            // optJSONObject gives null when "page" is missing or not an object, and that null is
            // passed on to Pagination.deserialize.
            obj.page = Pagination.deserialize(json.optJSONObject("page"));
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.themeBaseInfoList != null) {
            JSONArray jarray = new JSONArray();
            // The raw list is read as Theme elements, and null elements are skipped.
            List<Theme> list0 = this.themeBaseInfoList;
            for (final Theme elem : list0) {
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("themeBaseInfoList", jarray);
        }
        if (this.page != null)
            json.put("page", this.page.serialize());
        return json;
    }

}
