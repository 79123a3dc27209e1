/*
 * Sends requests to backend paths through the shared NetClient, one at a time or as a batch. Each
 * parsed JSON body comes back unchanged, with a "systime" field added from the call's system time.
 * Each request is an anonymous ApiCall whose parseResponse passes the object through, and every
 * map entry becomes a string parameter. The async variants wrap the sync methods in a Task for
 * runTask on ExecutorHolder.LoadDataExecutor and turn a caught exception into a null result.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.api.ApiCall;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仅用来处理直接请求后台接口，不处理缓存
 */
public class FreeBiz extends BaseBiz {

    public FreeBiz(Context context) {
        super(context);
    }

    /**
     * pramMap must be non-null and hold String keys and values. A null map throws
     * NullPointerException, and any other key or value type fails the cast with
     * ClassCastException.
     */
    public JSONObject request(final String path, final int method, HashMap pramMap) throws JSONException {
        final HashMap paramMap = pramMap;
        ApiCall call = new ApiCall(path, method) {
            @Override
            protected JSONObject parseResponse(JSONObject jsonObject) {
                return jsonObject;
            }
        };

        Iterator iter = paramMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String val = (String) paramMap.get(key);
            call.addParam(key, val);
        }
        NetClient.getInstance().execute(call);

        JSONObject jsonObject = (JSONObject) call.getResponse();
        // A null response is returned as null, with no systime added.
        if(jsonObject != null) {
            jsonObject.put("systime", call.getSystemTime());
        }

        return jsonObject;
    }

    public void requestAsync(final String path, final int method, final HashMap pramMap, Callback callback) {
        Task task = new Task() {
            @Override
            public Object call() {
                try {
                    return request(path, method, pramMap);
                } catch (JSONException e) {
                    // The task then yields null, the same result as a request that got no
                    // response.
                    return null;
                }
            }
        };
        runTask(callback, task, ExecutorHolder.LoadDataExecutor);
    }

    public List requestBatch(List<String> pathList, List<Integer> methodList, List<HashMap> pramMapList) {
        try {
            // The three lists must be the same length. A mismatch is thrown as a plain Exception,
            // which the catch below rethrows unchanged through sneakyThrow.
            if (pathList.size() != methodList.size()) {
                throw new Exception("param fail");
            }
            if (methodList.size() != pramMapList.size()) {
                throw new Exception("param fail");
            }
            List<ApiCall> apiCallList = new ArrayList<ApiCall>();
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                int method = methodList.get(i);
                final HashMap paramMap = pramMapList.get(i);
                ApiCall apiCall = new ApiCall(path, method) {
                    @Override
                    protected JSONObject parseResponse(JSONObject jsonObject) {
                        return jsonObject;
                    }
                };
                Iterator iter = paramMap.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String val = (String) paramMap.get(key);
                    apiCall.addParam(key, val);
                }
                apiCallList.add(apiCall);
            }
            ApiCall[] apis = apiCallList.toArray(new ApiCall[apiCallList.size()]);
            NetClient.getInstance().executeAll(apis);
            List<JSONObject> rstList = new ArrayList<JSONObject>();
            // Calls with a null response are skipped, so results do not line up with inputs by
            // index. For three calls where the second got no response, the list holds the first
            // and third at positions 0 and 1.
            for (ApiCall apiCall : apiCallList) {
                if (apiCall.getResponse() != null) {
                    JSONObject jsonObject = (JSONObject) apiCall.getResponse();
                    jsonObject.put("systime", apiCall.getSystemTime());
                    rstList.add(jsonObject);
                }
            }
            return rstList;
        } catch (Exception e) {
            // sneakyThrow never returns. Writing throw before it lets the method compile without
            // declaring Exception.
            throw sneakyThrow(e);
        }
    }

    public void requestBatchAsync(final List<String> pathList, final List<Integer> methodList, final List<HashMap> pramMapList, Callback callback) {
        Task task = new Task() {
            @Override
            public Object call() {
                try {
                    return requestBatch(pathList, methodList, pramMapList);
                } catch (Exception e) {
                    return null;
                }
            }
        };
        runTask(callback, task, ExecutorHolder.LoadDataExecutor);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original Throwable
        // propagates as is.
        throw (T) thrown;
    }
}
