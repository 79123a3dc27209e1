/*
 * Builds the request for a location log entry: the constructor fills params with the description,
 * a logtype of "2" and the coordinates, and parseData turns the response into a BooleanValue.
 */
package com.alrarix.m.app.biz;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class LocationLogApi extends ApiResult {
	public LocationLogApi(String latitude , String longitude , String description) {
		super("b.png", 256);
		try {
			params.putParam("_desc", description);
			params.putParam("logtype", "2");
			params.putParam("latitude", latitude);
			params.putParam("longitude", longitude);
		} catch (Exception e) {
			// Any failure while filling params is rethrown as an ApiException carrying
			// SERIALIZE_ERROR and 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	protected BooleanValue parseOrder(JSONObject jsonData) {
		// A deserialization failure is logged and null is returned instead of throwing.
		BooleanValue order = null;
		try{
			order = BooleanValue.deserialize(jsonData);
		}catch(Exception e) {
			LOG.log(e,  "Api_ORDER_Order deserialize failed.");
		}
		return order;
	}
	
	@Override
	protected Object parseData(JSONObject jsonData) {
		return parseOrder(jsonData);
	}
}
