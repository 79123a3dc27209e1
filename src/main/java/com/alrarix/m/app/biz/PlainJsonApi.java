/*
 * An ApiResult that hands back the parsed JSONObject untouched from parseData, passing its URL and
 * buffer size to ApiResult.
 */
package com.alrarix.m.app.biz;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiResult;

final class PlainJsonApi extends ApiResult {
    PlainJsonApi(String url, int bufferSize) {
        super(url, bufferSize);
    }

    protected JSONObject identity(JSONObject jsonData) {
        return jsonData;
    }

    @Override
    protected Object parseData(JSONObject jsonData) {
        return identity(jsonData);
    }
}
