/*
 * Maps one page of integral log records, with paging counters and a nested total-integral summary,
 * to and from org.json objects. Deserialize reads each key into a public field and passes each
 * array element and the summary object to that type's own deserialize; serialize writes the same
 * keys back. Null or empty input, including "{}", yields null rather than an empty instance.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_INTEGRAL_UserIntegralPageResultEntity {

    public List<Api_INTEGRAL_UserIntegralLog> result;

    public int totalCount;

    public int currentPage;

    public int pageSize;

    public Api_INTEGRAL_UserTotalIntegral userTotalIntegral;

    public int totalPage;


    public static Api_INTEGRAL_UserIntegralPageResultEntity deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_INTEGRAL_UserIntegralPageResultEntity deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_INTEGRAL_UserIntegralPageResultEntity base = new Api_INTEGRAL_UserIntegralPageResultEntity();
        // A missing or non-array "result" leaves the list null; null, non-object and empty
        // elements are dropped, so [{...},{},3] gives a one-entry list.
        JSONArray tmp0 = node.optJSONArray("result");
        if (tmp0 != null) {
            base.result = new ArrayList<Api_INTEGRAL_UserIntegralLog>(tmp0.length());
            for (int i0 = 0, c0 = tmp0.length(); i0 < c0; i0++) {
                JSONObject tmp1 = tmp0.optJSONObject(i0);
                if (null != tmp1 && tmp1.length() > 0) {
                    base.result.add(Api_INTEGRAL_UserIntegralLog.deserialize(tmp1));
                }
            }
        }
        // Missing or non-numeric counters read as 0, so a zero here can also mean the key was
        // absent.
        base.totalCount = node.optInt("totalCount");
        base.currentPage = node.optInt("currentPage");
        base.pageSize = node.optInt("pageSize");
        // A missing, non-object or empty summary leaves this field null.
        base.userTotalIntegral = Api_INTEGRAL_UserTotalIntegral.deserialize(node.optJSONObject("userTotalIntegral"));
        base.totalPage = node.optInt("totalPage");
        return base;
    }

    /**
     * A null list, null elements and a null summary are left out, while the counters are always
     * written.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        if (null != this.result) {
            JSONArray arrNode0 = new JSONArray();
            for (Api_INTEGRAL_UserIntegralLog p0 : this.result) {
                if (null != p0) {
                    arrNode0.put(p0.serialize());
                }
            }
            objNode.put("result", arrNode0);
        }
        objNode.put("totalCount", totalCount);
        objNode.put("currentPage", currentPage);
        objNode.put("pageSize", pageSize);
        if (null != this.userTotalIntegral) {
            objNode.put("userTotalIntegral", this.userTotalIntegral.serialize());
        }
        objNode.put("totalPage", totalPage);
        return objNode;
    }
}
