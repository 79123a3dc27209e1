/*
 * Groups three nested objects under orderItem, orderExpressInfo and liulianSellerOrderTaskInfo and
 * converts them to and from org.json. Each key is handed to that type's own deserialize and
 * serialize.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_SellerOrderItem {
    public Api_ORDER_LiuLianCustomerOrderItem       orderItem;
    public Api_ORDER_OrderExpressInfo               orderExpressInfo;
    public Api_ORDER_LiulianSellerOrderTaskInfo     liulianSellerOrderTaskInfo;

    public static Api_ORDER_SellerOrderItem deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_SellerOrderItem deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object yields null; a non-empty one yields an instance even if none of the
        // three keys is present.
        if(json.length()>0){
            Api_ORDER_SellerOrderItem result = new Api_ORDER_SellerOrderItem();
            // optJSONObject passes null when the key is absent or its value is not an object, and
            // the nested type decides how to handle that.
            result.orderItem = Api_ORDER_LiuLianCustomerOrderItem.deserialize(json.optJSONObject("orderItem"));
            result.orderExpressInfo = Api_ORDER_OrderExpressInfo.deserialize(json.optJSONObject("orderExpressInfo"));
            result.liulianSellerOrderTaskInfo = Api_ORDER_LiulianSellerOrderTaskInfo.deserialize(json.optJSONObject("liulianSellerOrderTaskInfo"));
            return result;
        }else{
            return null;
        }
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        // Null members are left out, so an instance with all three null serializes to {}.
        if (orderItem != null) {
            json.put("orderItem", orderItem.serialize());
        }
        if (orderExpressInfo != null) {
            json.put("orderExpressInfo", orderExpressInfo.serialize());
        }
        if (liulianSellerOrderTaskInfo != null) {
            json.put("liulianSellerOrderTaskInfo", liulianSellerOrderTaskInfo.serialize());
        }
        return json;
    }

}
