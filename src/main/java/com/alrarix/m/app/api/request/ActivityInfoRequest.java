/*
 * Prepares the b2cmall.getActivityInfo call with an itemId parameter and turns the JSON reply into
 * a ValueList; parseData hands off to parseResult, which logs a failed deserialize and returns
 * null instead of throwing.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ValueList;

public class ActivityInfoRequest extends ApiResult {
	public ActivityInfoRequest(long itemId) {
		super("b2cmall.getActivityInfo", 0);

        try {
            // The id is put in as decimal text, so 1234 is stored as "1234".
            this.params.put("itemId", String.valueOf(itemId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected ValueList parseResult(JSONObject object) {
		ValueList result = null;
		try {
			result = ValueList.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_B2CMALL_ActivityInfo_ArrayResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
