/*
 * Groups an order's coupons into a disabled list and an available list, each with its own int
 * amount, and maps them to and from a JSONObject. Both lists are filled the same way, one element
 * at a time through Api_ORDER_CouponItem.deserialize, and written back through its serialize; null
 * or empty input gives null.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_CouponAvaliableItem {

    public int disableAmount;

    public int avaliableAmount;

    public List<Api_ORDER_CouponItem> disableCoupons;

    public List<Api_ORDER_CouponItem> avaliableCoupons;


    public static Api_ORDER_CouponAvaliableItem deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_ORDER_CouponAvaliableItem deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_ORDER_CouponAvaliableItem base = new Api_ORDER_CouponAvaliableItem();
        // The amounts are read independently of the lists; a missing or non-numeric one is 0.
        base.disableAmount = node.optInt("disableAmount");
        base.avaliableAmount = node.optInt("avaliableAmount");
        // A missing or non-array key leaves the list null; null, non-object and empty elements are
        // skipped, and since Api_ORDER_CouponItem.deserialize returns null only for null or empty
        // input, no null entries are added.
        JSONArray tmp0 = node.optJSONArray("disableCoupons");
        if (tmp0 != null) {
            base.disableCoupons = new ArrayList<Api_ORDER_CouponItem>(tmp0.length());
            for (int i0 = 0, c0 = tmp0.length(); i0 < c0; i0++) {
                JSONObject tmp1 = tmp0.optJSONObject(i0);
                if (null != tmp1 && tmp1.length() > 0) {
                    base.disableCoupons.add(Api_ORDER_CouponItem.deserialize(tmp1));
                }
            }
        }
        // Same rules as the disabled list: [{"couponCode":"A"},{}] gives a one-entry list.
        JSONArray tmp2 = node.optJSONArray("avaliableCoupons");
        if (tmp2 != null) {
            base.avaliableCoupons = new ArrayList<Api_ORDER_CouponItem>(tmp2.length());
            for (int i2 = 0, c2 = tmp2.length(); i2 < c2; i2++) {
                JSONObject tmp3 = tmp2.optJSONObject(i2);
                if (null != tmp3 && tmp3.length() > 0) {
                    base.avaliableCoupons.add(Api_ORDER_CouponItem.deserialize(tmp3));
                }
            }
        }
        return base;
    }

    /**
     * Both amounts are always written; each list key appears only when its list is non-null, and
     * an empty list writes [].
     */
    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        objNode.put("disableAmount", disableAmount);
        objNode.put("avaliableAmount", avaliableAmount);
        if (null != this.disableCoupons) {
            JSONArray arrNode0 = new JSONArray();
            for (Api_ORDER_CouponItem p0 : this.disableCoupons) {
                if (null != p0) {
                    arrNode0.put(p0.serialize());
                }
            }
            objNode.put("disableCoupons", arrNode0);
        }
        if (null != this.avaliableCoupons) {
            JSONArray arrNode2 = new JSONArray();
            for (Api_ORDER_CouponItem p2 : this.avaliableCoupons) {
                if (null != p2) {
                    arrNode2.put(p2.serialize());
                }
            }
            objNode.put("avaliableCoupons", arrNode2);
        }
        return objNode;
    }
}
