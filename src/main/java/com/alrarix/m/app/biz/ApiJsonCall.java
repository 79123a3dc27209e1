/*
 * Defers an event request so it can run as a DataLoader: loadData calls EventBiz.sendEvent with
 * the stored url, type and params and returns the JSONObject, letting a JSONException reach the
 * loader's caller.
 */
package com.alrarix.m.app.biz;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.alrarix.m.app.utils.DataLoader;

final class ApiJsonCall implements DataLoader {
    final String url;
    final int type;
    final HashMap params;

    ApiJsonCall(String url, int type, HashMap params) {
        this.url = url;
        this.type = type;
        this.params = params;
    }

    public JSONObject execute() throws JSONException {
        return EventBiz.sendEvent(url, type, params);
    }

    @Override
    public Object loadData() throws JSONException {
        return execute();
    }
}
