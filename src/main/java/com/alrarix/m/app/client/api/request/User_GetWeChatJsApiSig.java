/*
 * Builds a "user.getWeChatJsApiSig" call from a list of key-value entries and reads the reply as
 * an Api_StringResp. The entries are serialized into one JSON array, which is sent as a single
 * string param.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.model.KeyValueEntry;
import com.alrarix.m.app.client.api.resp.Api_StringResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class User_GetWeChatJsApiSig extends BaseRequest<Api_StringResp> {

	public User_GetWeChatJsApiSig(List<KeyValueEntry> keyValuePairs) {
		super("user.getWeChatJsApiSig", 0);
		try {
			JSONArray keyValuePairsArray = new JSONArray();
			// A null list gives an empty array and null entries are skipped, so [a, null, b] is
			// sent as a two-element array and a null list as "[]".
			if (null != keyValuePairs) {
				for (KeyValueEntry value : keyValuePairs) {
					if (null != value) {
						keyValuePairsArray.put( value.serialize() );
					}
				}
			}
			// The array goes in as its JSON text, not as a nested structure.
			params.put("keyValuePairs", keyValuePairsArray.toString());
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_StringResp getResult(JSONObject result) {
		Api_StringResp ret = null;
		try {
			ret = Api_StringResp.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_StringResp deserialize failed.");
		}
		return ret;
	}
}
