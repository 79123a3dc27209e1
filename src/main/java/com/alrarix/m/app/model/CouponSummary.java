/*
 * Builds a coupon summary split into two lists, and each element is parsed and written through
 * CouponItem's deserialize and serialize. The two counts are read and written separately from the
 * lists, so nothing here ties a count to its list's size. A list stays null when its key is absent
 * or not an array, and serialize then omits that key; an array that is present but empty gives an
 * empty list.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponSummary {

	/**无效优惠券张数*/
	public int disableAmount;

	/**可使用优惠券张数*/
	public int avaliableAmount;

	/**无效优惠券*/
	public List disableCoupons;

	/**可使用优惠券*/
	public List avaliableCoupons;

    public static CouponSummary deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? CouponSummary.deserialize(new JSONObject(str)) : null;
    }

    public static CouponSummary deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            CouponSummary obj = new CouponSummary();
            // Missing or non-numeric counts become 0.
            obj.disableAmount = json.optInt("disableAmount");
            obj.avaliableAmount = json.optInt("avaliableAmount");
            {
                // The array is copied in index order, but entries that are not objects or are
                // empty objects are dropped, so an input of three entries where one is {} yields a
                // list of two.
                JSONArray jarray = json.optJSONArray("disableCoupons");
                if (jarray != null) {
                    int n = jarray.length();
                    // The capacity is the raw array length, which is an upper bound because
                    // skipped entries are not added.
                    obj.disableCoupons = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        // Because item is non-empty here, CouponItem.deserialize never returns
                        // null, so the list holds no null elements.
                        if ((item != null) && (item.length() > 0))
                            obj.disableCoupons.add(CouponItem.deserialize(item));
                    }
                }
            }
            {
                JSONArray jarray = json.optJSONArray("avaliableCoupons");
                if (jarray != null) {
                    int n = jarray.length();
                    obj.avaliableCoupons = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        if ((item != null) && (item.length() > 0))
                            obj.avaliableCoupons.add(CouponItem.deserialize(item));
                    }
                }
            }
            return obj;
        }
        return null;
    }

    /**
     * Both counts are always written, and null list elements are skipped, so a list of [a, null]
     * becomes a JSON array of one.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("disableAmount", this.disableAmount);
        json.put("avaliableAmount", this.avaliableAmount);
        if (this.disableCoupons != null) {
            JSONArray jarray = new JSONArray();
            // The raw List is read as CouponItem elements, so every entry must be a CouponItem.
            List<CouponItem> list0 = this.disableCoupons;
            for (final CouponItem elem : list0) {
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("disableCoupons", jarray);
        }
        if (this.avaliableCoupons != null) {
            JSONArray jarray = new JSONArray();
            List<CouponItem> list0 = this.avaliableCoupons;
            for (final CouponItem elem : list0) {
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("avaliableCoupons", jarray);
        }
        return json;
    }

}
