/*
 * Holds six integer fee amounts for an order and converts them to and from org.json objects; every
 * field is read with optInt and always written back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 类名：OrderFee       <br>
 * <p>
 * 说明：订单费用模型    <br>
 */
public class OrderFee {

    public int goodsTotalFee;
    public int discount;
    public int logisticsFee;
    public int actualTotalFee;
    public int couponReduce;
    public int integralReduce;

    public static OrderFee deserialize(String str) throws JSONException {
        return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
    }

    /**
     * Any missing or non-numeric key gives 0 rather than failing, so a partial object such as
     * {"discount": 5} yields discount 5 and all other amounts 0.
     */
    public static OrderFee deserialize(JSONObject json) {
        OrderFee object = null;
        if ((json != null) && (json.length() > 0)) {
            object = new OrderFee();
            object.goodsTotalFee = json.optInt("goodsTotalFee");
            object.discount = json.optInt("discount");
            object.logisticsFee = json.optInt("logisticsFee");
            object.actualTotalFee = json.optInt("actualTotalFee");
            object.couponReduce = json.optInt("couponReduce");
            object.integralReduce = json.optInt("integralReduce");
        }
        return object;
    }

    public OrderFee() {
    }

    /**
     * Writes all six keys unconditionally, so zeros that came from missing input reappear as
     * explicit values.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("goodsTotalFee", goodsTotalFee);
        json.put("discount", discount);
        json.put("logisticsFee", logisticsFee);
        json.put("actualTotalFee", actualTotalFee);
        json.put("couponReduce", couponReduce);
        json.put("integralReduce", integralReduce);
        return json;
    }
}
