/*
 * Sends named API events with string parameters and returns their JSON responses, each stamped
 * with the request timestamp under systime. sendEvents batches several events in one sendAll call,
 * and sendEvent sends one with DirectJsonApi. The async variants wrap their arguments in
 * ApiJsonCall or ApiListCall tasks passed to request on the common executor.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBiz extends BaseBiz {
    /**
     * The three lists run in parallel, with index i of each describing one event, so any size
     * mismatch fails before anything is sent.
     */
    public static List sendEvents(List<String> eventNames, List<Integer> objTypes,
            List<HashMap<String, String>> valueList) {
        try {
            if (eventNames.size() != objTypes.size() || objTypes.size() != valueList.size()) {
                // This checked Exception is caught below and rethrown without being wrapped, so
                // callers receive it without a throws clause.
                throw new Exception("param fail");
            }
            List<ApiResult> items = new ArrayList<>();
            for (int i = 0; i < eventNames.size(); i++) {
                String eventName = eventNames.get(i);
                int objType = objTypes.get(i);
                HashMap<String, String> map = valueList.get(i);
                // Each map entry becomes one request parameter; a null map at any index throws
                // NullPointerException.
                ApiResult item = new PlainJsonApi(eventName, objType);
                for (String key : map.keySet()) {
                    item.putParam(key, map.get(key));
                }
                items.add(item);
            }
            ApiClient.getInstance().sendAll(items.toArray(new ApiResult[items.size()]));
            List<JSONObject> eventResults = new ArrayList<>();
            // Events whose response has no data are dropped, so positions stop lining up. For
            // example, if the second of three events fails, two objects come back, for the first
            // and third.
            for (ApiResult item : items) {
                if (item.getData() != null) {
                    JSONObject json = (JSONObject) item.getData();
                    // 返回系统时间
                    json.put("systime", item.getTimestamp());
                    eventResults.add(json);
                }
            }
            return eventResults;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void sendEventAsync(String eventName, int objType, HashMap<String, String> maps,
            SimpleCallback callback) {
        request(callback, new ApiJsonCall(eventName, objType, maps), ExecutorHolder.commonExecutor);
    }

    public static void sendEventsAsync(List<String> eventNames, List<Integer> objTypes,
            List<HashMap<String, String>> valueList, SimpleCallback callback) {
        request(callback, new ApiListCall(eventNames, objTypes, valueList),
                ExecutorHolder.commonExecutor);
    }

    /**
     * Returns null when the response carries no data; a JSONException from put propagates to the
     * caller.
     */
    public static JSONObject sendEvent(String eventName, int objType, HashMap<String, String> maps)
            throws JSONException {
        // 普通event请求
        ApiResult item = new DirectJsonApi(eventName, objType);
        for (String key : maps.keySet()) {
            item.putParam(key, maps.get(key));
        }
        ApiClient.getInstance().send(item);
        JSONObject json = (JSONObject) item.getData();
        if (json != null) {
            // 返回系统时间
            json.put("systime", item.getTimestamp());
        }
        return json;
    }

    // 重新抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler lets any Throwable
        // through. The return type only lets callers write throw rethrow(t), and the method never
        // returns normally.
        throw (T) thrown;
    }
}
