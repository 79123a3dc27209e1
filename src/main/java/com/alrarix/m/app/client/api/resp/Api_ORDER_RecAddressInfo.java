/*
 * Holds a recipient address record, two long ids and eleven strings covering nation, province,
 * city and region names, a detail line, a name, mobile and telephone numbers, a zip code and a
 * cert type and number, and maps it to and from org.json. The strings are read only when present
 * and not JSON null, and written only when non-null. The two longs are read with a 0 default and
 * always written. deserialize(String) parses the text and hands the object to
 * deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_RecAddressInfo {
    /**
     * addrId and recId are primitives, so after parsing a missing key and an id of 0 look the
     * same.
     */
    public long     addrId;
    public String   nationName;
    public String   provinceName;
    public String   cityName;
    public String   regionName;
    public String   detail;
    public String   recName;
    public String   mobile;
    public String   telephone;
    public String   zipCode;
    public String   certType;
    public String   certNo;
    public long     recId;

    public static Api_ORDER_RecAddressInfo deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_RecAddressInfo deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object yields null; any object with at least one key, even one not listed here,
        // yields an instance.
        if(json.length()>0){
            Api_ORDER_RecAddressInfo result = new Api_ORDER_RecAddressInfo();
            // optLong gives 0 for a missing key.
            result.addrId = json.optLong("addrId");
            // isNull covers both absence and JSON null, so either one leaves the string field
            // null.
            if (!json.isNull("nationName"))
                result.nationName = json.optString("nationName", null);
            if (!json.isNull("provinceName"))
                result.provinceName = json.optString("provinceName", null);
            if (!json.isNull("cityName"))
                result.cityName = json.optString("cityName", null);
            if (!json.isNull("regionName"))
                result.regionName = json.optString("regionName", null);
            if (!json.isNull("detail"))
                result.detail = json.optString("detail", null);
            if (!json.isNull("recName"))
                result.recName = json.optString("recName", null);
            if (!json.isNull("mobile"))
                result.mobile = json.optString("mobile", null);
            if (!json.isNull("telephone"))
                result.telephone = json.optString("telephone", null);
            if (!json.isNull("zipCode"))
                result.zipCode = json.optString("zipCode", null);
            if (!json.isNull("certType"))
                result.certType = json.optString("certType", null);
            if (!json.isNull("certNo"))
                result.certNo = json.optString("certNo", null);
            result.recId = json.optLong("recId");

            return result;
        }else{
            return null;
        }
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        // Both ids are written even when 0, so serializing a parsed {"recName":"x"} adds addrId
        // and recId as 0.
        json.put("addrId", addrId);
        // String fields are written only when non-null, so keys absent on input stay absent.
        if (nationName != null) {
            json.put("nationName", nationName);
        }
        if (provinceName != null) {
            json.put("provinceName", provinceName);
        }
        if (cityName != null) {
            json.put("cityName", cityName);
        }
        if (regionName != null) {
            json.put("regionName", regionName);
        }
        if (detail != null) {
            json.put("detail", detail);
        }
        if (recName != null) {
            json.put("recName", recName);
        }
        if (mobile != null) {
            json.put("mobile", mobile);
        }
        if (telephone != null) {
            json.put("telephone", telephone);
        }
        if (zipCode != null) {
            json.put("zipCode", zipCode);
        }
        if (certType != null) {
            json.put("certType", certType);
        }
        if (certNo != null) {
            json.put("certNo", certNo);
        }
        json.put("recId", recId);

        return json;
    }
}
