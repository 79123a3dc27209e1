/*
 * Represents one recipient address entry and converts it to and from a flat JSON object. The entry
 * holds location parts down to the detail line, a postal code, a contact name and phone, numeric
 * ids and a default marker. The String overload of deserialize parses text and defers to the
 * JSONObject overload, which Api_USER_RecAddressList also calls for each non-empty element of its
 * items array. Strings are optional in both directions, while addrId, recId and isDefault are
 * always present after a round trip.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_RecAddressInfo {

    /**
     * long addrId;<br>
     * 地址ID
     */
    public long addrId;

    /**
     * String nationName;<br>
     * 国家名称
     */
    public String nationName;

    /**
     * String provinceName;<br>
     * 省份名称
     */
    public String provinceName;

    /**
     * String cityName;<br>
     * 城市名称
     */
    public String cityName;

    /**
     * String regionName;<br>
     * 地区名称
     */
    public String regionName;

    /**
     * String detail;<br>
     * 详细地址
     */
    public String detail;

    /**
     * String zipCode;<br>
     * 邮编
     */
    public String zipCode;

    /**
     * long recId;<br>
     */
    public long recId;

    /**
     * int isDefault;<br>
     */
    public int isDefault;

    /**
     * String cellphone;<br>
     */
    public String cellphone;

    /**
     * String recName;<br>
     */
    public String recName;

    /**
     * Returns null for null or empty text. Malformed JSON throws JSONException.
     */
    public static Api_USER_RecAddressInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_RecAddressInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_RecAddressInfo ret = null;

        // An empty object returns null instead of an entry whose ids are all 0.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_RecAddressInfo();

            // A missing or non-numeric id reads as 0.
            ret.addrId = json.optLong("addrId");
            {
                // For each string key, an absent key or an explicit JSON null leaves the field
                // null.
                if (!json.isNull("nationName")){
                    ret.nationName = json.optString("nationName", null);
                }
            }
            {
                if (!json.isNull("provinceName")){
                    ret.provinceName = json.optString("provinceName", null);
                }
            }
            {
                if (!json.isNull("cityName")){
                    ret.cityName = json.optString("cityName", null);
                }
            }
            {
                if (!json.isNull("regionName")){
                    ret.regionName = json.optString("regionName", null);
                }
            }
            {
                if (!json.isNull("detail")){
                    ret.detail = json.optString("detail", null);
                }
            }
            {
                // Non-string values are kept as their text, so a numeric zipCode such as 100000
                // becomes the string "100000".
                if (!json.isNull("zipCode")){
                    ret.zipCode = json.optString("zipCode", null);
                }
            }
            ret.recId = json.optLong("recId");
            // isDefault is stored as the raw integer, or 0 when missing. The code gives no meaning
            // to any particular value.
            ret.isDefault = json.optInt("isDefault");
            {
                if (!json.isNull("cellphone")){
                    ret.cellphone = json.optString("cellphone", null);
                }
            }
            {
                if (!json.isNull("recName")){
                    ret.recName = json.optString("recName", null);
                }
            }
        }

        return ret;
    }

    /**
     * Strings are omitted when null, but the three numeric fields are always written. An address
     * read from {"detail":"x"} therefore serializes back with addrId, recId and isDefault set to
     * 0.
     */
    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        json.put("addrId", addrId);
        {
            if (nationName != null) {
                json.put("nationName", nationName);
            }
        }
        {
            if (provinceName != null) {
                json.put("provinceName", provinceName);
            }
        }
        {
            if (cityName != null) {
                json.put("cityName", cityName);
            }
        }
        {
            if (regionName != null) {
                json.put("regionName", regionName);
            }
        }
        {
            if (detail != null) {
                json.put("detail", detail);
            }
        }
        {
            if (zipCode != null) {
                json.put("zipCode", zipCode);
            }
        }
        json.put("recId", recId);
        json.put("isDefault", isDefault);
        {
            if (cellphone != null) {
                json.put("cellphone", cellphone);
            }
        }
        {
            if (recName != null) {
                json.put("recName", recName);
            }
        }
        return json;
    }
}
