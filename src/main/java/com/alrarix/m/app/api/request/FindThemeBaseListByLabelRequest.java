/*
 * Prepares a paged discovery.findThemeBaseInfoListByLabel call whose labels are packed into one
 * JSON array string, then parses the reply into a ThemePageInfo, or null if deserialize throws.
 */
package com.alrarix.m.app.api.request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ThemePageInfo;

public class FindThemeBaseListByLabelRequest extends ApiResult {
	public FindThemeBaseListByLabelRequest(List labelList, int pageNum, int pageSize) {
		super("discovery.findThemeBaseInfoListByLabel", 0);

        try {
            // A null list still produces an empty array, so labelList is always set, as "[]".
            JSONArray labelListArr = new JSONArray();
            if (labelList != null) {
                // The cast is unchecked; a non-String element throws ClassCastException here,
                // which the catch turns into an ApiException.
                for (String s : (List<String>) labelList) {
                    labelListArr.put(s);
                }
            }
            // For labels a and b this stores the text ["a","b"].
            this.params.put("labelList", labelListArr.toString());
            this.params.put("pageNum", String.valueOf(pageNum));
            this.params.put("pageSize", String.valueOf(pageSize));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected ThemePageInfo parseResult(JSONObject object) {
		ThemePageInfo result = null;
		try {
			result = ThemePageInfo.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_DISCOVERY_ThemeBaseSearchResult deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
