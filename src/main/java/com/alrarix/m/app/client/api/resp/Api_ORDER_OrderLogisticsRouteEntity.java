/*
 * Converts one logistics route event between a JSON object and public fields, with deserialize and
 * serialize covering the same keys in the same order.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order - 订单物流轨迹实体
 */
public class Api_ORDER_OrderLogisticsRouteEntity {

	public String orderId;

	public long eventTime;

	public String carrierCode;

	public String mailNo;

	public String position;

	public String remark;

	public static Api_ORDER_OrderLogisticsRouteEntity deserialize(String jsonString) throws
			JSONException {
		// Null or empty text returns null; malformed text makes the JSONObject constructor throw
		// JSONException.
		return jsonString != null && !jsonString.isEmpty() ? deserialize(new JSONObject(jsonString)
		) : null;
	}

	public static Api_ORDER_OrderLogisticsRouteEntity deserialize(JSONObject jo) throws JSONException {
		// A null or empty object yields null, not an instance.
		if (jo != null && jo.length() > 0) {
			Api_ORDER_OrderLogisticsRouteEntity obj = new Api_ORDER_OrderLogisticsRouteEntity();

			if (!jo.isNull("orderId")) {
				obj.orderId = jo.optString("orderId", null);
			}

			// eventTime is read without a presence check, so an absent key gives 0; string keys
			// that are absent or JSON null leave their field null.
			obj.eventTime = jo.optLong("eventTime");

			if (!jo.isNull("carrierCode")) {
				obj.carrierCode = jo.optString("carrierCode", null);
			}

			if (!jo.isNull("mailNo")) {
				obj.mailNo = jo.optString("mailNo", null);
			}

			if (!jo.isNull("position")) {
				obj.position = jo.optString("position", null);
			}

			if (!jo.isNull("remark")) {
				obj.remark = jo.optString("remark", null);
			}

			return obj;
		} else {
			return null;
		}
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();

		if (orderId != null) {
			jo.put("orderId", orderId);
		}

		// eventTime is always written, even when it is 0 from a missing key, while null strings
		// produce no key.
		jo.put("eventTime", eventTime);

		if (carrierCode != null) {
			jo.put("carrierCode", carrierCode);
		}

		if (mailNo != null) {
			jo.put("mailNo", mailNo);
		}

		if (position != null) {
			jo.put("position", position);
		}

		if (remark != null) {
			jo.put("remark", remark);
		}

		return jo;
	}
}
