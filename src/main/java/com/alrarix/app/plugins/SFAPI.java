/*
 * Carries API calls from the web page to EventBiz, either a single call or a batch, and sends
 * failures back as JSON through the Cordova callback. execute picks executeApi or executeApis by
 * action name. Each one turns the positional JSON arguments into a method name, a version and a
 * flat string map. It then passes them, with a callback wrapper holding cb, to EventBiz's async
 * senders, which answer the page later. Argument and validation errors are answered at once with
 * the object built by toErrorJson.
 */
package com.alrarix.app.plugins;

import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.EventBiz;
import com.alrarix.m.app.utils.api.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API调用插件
 */
public class SFAPI extends CordovaPlugin {


    private String getResourceString(int nResId) {
        return ResourceUtil.getString(nResId);
    }

    /**
     * 检查入参
     */
    private void checkParam(String sParam, String sLac) {
        // Throws for a null or empty method name. The ApiException carries the localized message
        // sLac, and the callers' try blocks turn it into an error result.
        if (TextUtils.isEmpty(sParam)) {
            throw new ApiException(-1, sLac, "SFParameterError");
        }
    }


    /**
     * 执行单个Api
     */
    private void executeApi(JSONArray args, CallbackContext cb) {
        // JSON parsing errors and an ApiException from checkParam are answered as errors.
        try {
            //check params
            String sMethod = args.getString(0);
            // Arguments are positional: [method, version, params]. A missing or wrongly typed
            // entry throws JSONException, which is answered with code -1.
            int nVersion = args.getInt(1);
            JSONObject params = args.getJSONObject(2);

            checkParam(sMethod, getResourceString(R.string.please_input_method));
            //send event
            SFAPIJsonCallback callback = new SFAPIJsonCallback(this, cb);
            // Every value is turned into a string by getString, so {"id":5} becomes "id" -> "5",
            // and nested objects become their JSON text.
            HashMap<String, String> params_map = new HashMap<String, String>();
            Iterator<?> keys = params.keys();
            String key;
            while (keys.hasNext()) {
                key = (String) keys.next();
                params_map.put(key, params.getString(key));
            }
            // No result is sent here; cb is answered later through callback, which holds it.
            EventBiz.sendEventAsync(sMethod, nVersion, params_map, callback);
        } catch (JSONException | ApiException e) {
            cb.error(this.toErrorJson(e));
        }
    }

    /**
     * 批量执行api方法
     */
    private void executeApis(JSONArray args, CallbackContext cb) {
        try {
            // Batch arguments are flat triples. A length of 0 or one that is not a multiple of 3
            // is rejected by passing "" to checkParam, which then always throws. For example, 7
            // arguments are rejected and 6 make two calls.
            if (args.length() % 3 != 0 || args.length() == 0) {
                checkParam("", getResourceString(R.string.please_input_method));
            }

            int nCount = args.length() / 3;
            int nIndex = 0;
            List<String> methods = new ArrayList<String>();
            List<Integer> versions = new ArrayList<Integer>();
            List<HashMap<String, String>> params_maps = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < nCount; i++) {
                //check params
                String sMethod = args.getString(nIndex);
                int nVersion = args.getInt(nIndex + 1);
                JSONObject params = args.getJSONObject(nIndex + 2);
                // Moving on by 3 makes triple i start at index 3*i.
                nIndex += 3;

                HashMap<String, String> params_map = new HashMap<String, String>();
                Iterator<?> keys = params.keys();
                String key;
                while (keys.hasNext()) {
                    key = (String) keys.next();
                    params_map.put(key, params.getString(key));
                }
                methods.add(sMethod);
                versions.add(nVersion);
                params_maps.add(params_map);
            }
            // The three lists are parallel: index i of each describes one call, and all of them
            // are sent together.
            EventBiz.sendEventsAsync(methods, versions, params_maps, new SFAPIListCallback(this, cb));

        } catch (JSONException | ApiException e) {
            cb.error(this.toErrorJson(e));
        }
    }

    /**
     * An ApiException supplies its error code and its source as domain; any other exception gets
     * code -1 and domain "Exception". When the cause is null, org.json's put removes the "name"
     * key instead of storing it.
     */
    public JSONObject toErrorJson(Exception e) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (e instanceof ApiException) {
                jsonObject.put("code", ((ApiException) e).getErrorCode());
                jsonObject.put("domain", ((ApiException) e).getSource());
            } else {
                jsonObject.put("code", -1);
                jsonObject.put("domain", "Exception");
            }


            jsonObject.put("name", e.getCause());
            jsonObject.put("message", e.getLocalizedMessage());
        } catch (JSONException e1) {
            // A JSONException from put is only logged, and the partly filled object is still
            // returned.
            e1.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public boolean execute(String action, JSONArray args,
                           final CallbackContext cb) {
        boolean bRetValue = true;
        // Action names must match the page's spelling exactly. An unknown action returns false,
        // which Cordova reports as an invalid action.
        if ("excuteAPI".equals(action)) {
            executeApi(args, cb);
        } else if ("excuteAPIs".equals(action)) {
            executeApis(args, cb);
        } else {
            bRetValue = false;
        }
        return bRetValue;
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
    }
}
