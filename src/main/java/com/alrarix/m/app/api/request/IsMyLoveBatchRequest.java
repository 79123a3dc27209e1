/*
 * Prepares the discovery.isMyLoveBatch call for several theme ids at once and parses the reply
 * into a ThemeFavoriteList, or null when deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ThemeFavoriteList;

public class IsMyLoveBatchRequest extends ApiResult {
	public IsMyLoveBatchRequest(long[] themeIds) {
		super("discovery.isMyLoveBatch", 8192);

        try {
            // The ids are packed into one JSON array string; {5, 9} is stored as [5,9], with
            // numbers rather than quoted strings.
            JSONArray themeIdsArr = new JSONArray();
            // A null array leaves the JSON array empty, so themeIds is still set, as "[]".
            if (themeIds != null) {
                for (long i : themeIds) {
                    themeIdsArr.put(i);
                }
            }
            this.params.put("themeIds", themeIdsArr.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected ThemeFavoriteList parseResult(JSONObject object) {
		ThemeFavoriteList result = null;
		try {
			result = ThemeFavoriteList.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_DISCOVERY_MyLoveInfo_ArrayResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
