/*
 * Builds the user.updateReceiverInfo call. The constructor stores the required recId, each setter
 * adds one more string parameter to the inherited params, and getResult turns the reply into an
 * Api_BoolResp. Setters only add to params, so they take effect only if called before the request
 * is sent.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_UpdateReceiverInfo extends BaseRequest<Api_BoolResp> {

	public User_UpdateReceiverInfo(long recId) {
		super("user.updateReceiverInfo", 8192);
		
		try {
			// recId is stored as decimal text, so 42 becomes "42" and every value this class puts
			// into params is a string.
			params.put("recId", String.valueOf(recId));
		} catch (Exception e) {

			// A failure while storing a parameter is rethrown unchecked as ApiException, so
			// callers need no checked handling.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public void setRecName(String recName){

		try {
			params.put("recName", recName);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	public void setType(String type){

		try {
			params.put("type", type);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	public void setCredtNum(String credtNum){

		try {
			params.put("credtNum", credtNum);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	public void setCredtImgUrl1(String credtImgUrl1){

		try {
			params.put("credtImgUrl1", credtImgUrl1);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	public void setCredtImgUrl2(String credtImgUrl2){

		try {
			params.put("credtImgUrl2", credtImgUrl2);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * The switch has only a default branch, so every response code is returned unchanged; handling
	 * a specific code means adding a case above default.
	 */
	public int handleError() {
		switch (response.code) {

		default:
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject jsonData) {
		Api_BoolResp data = null;
		try {
			data = Api_BoolResp.deserialize(jsonData);
		} catch (Exception e) {

			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return data;
	}

}
