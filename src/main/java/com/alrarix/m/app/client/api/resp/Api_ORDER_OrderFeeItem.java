/*
 * Carries four integer fee totals and converts them to and from JSON; each field is primitive, so
 * a missing or non-numeric key reads as 0 and all four keys are always written.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderFeeItem {
	public int	goodsTotalFee;
	public int	discount;
	public int	logisticsFee;
	public int	actualTotalFee;

    public static Api_ORDER_OrderFeeItem deserialize(String publicDataString) throws JSONException {
        if (publicDataString == null || publicDataString.isEmpty()) {
            return null;
        }
        return deserialize(new JSONObject(publicDataString));
    }

    public static Api_ORDER_OrderFeeItem deserialize(JSONObject publicDataObj) throws JSONException {
        Api_ORDER_OrderFeeItem retData = null;
        // A null or empty object returns null, so a fee block of {} yields no object, while
        // {"discount":5} yields one whose other three fields are 0.
        if (publicDataObj != null && publicDataObj.length() > 0) {
            retData = new Api_ORDER_OrderFeeItem();
            // optInt truncates fractions and parses numeric strings: 12.7 gives 12 and "30" gives
            // 30.
            retData.goodsTotalFee = publicDataObj.optInt("goodsTotalFee");
            retData.discount = publicDataObj.optInt("discount");
            retData.logisticsFee = publicDataObj.optInt("logisticsFee");
            retData.actualTotalFee = publicDataObj.optInt("actualTotalFee");
        }
        return retData;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("goodsTotalFee", goodsTotalFee);
        obj.put("discount", discount);
        obj.put("logisticsFee", logisticsFee);
        obj.put("actualTotalFee", actualTotalFee);
        return obj;
    }
}
