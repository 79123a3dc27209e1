/*
 * Carries a module descriptor as five optional strings (download URL, checksum text, version, name
 * and type) and converts it to and from JSON. The String overload of deserialize parses text and
 * passes it on to the JSONObject overload, which copies each key that is present and not null.
 * Serialize writes back only the fields that are set, so null fields and absent keys map onto each
 * other.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_ModuleUpgradeInfo {

    /**
     * String downloadUrl;<br>
     */
    public String downloadUrl;

    /**
     * String md5;<br>
     */
    public String md5;

    /**
     * String version;<br>
     */
    public String version;

    /**
     * String name;<br>
     */
    public String name;

    /**
     * String type;<br>
     */
    public String type;

    /**
     * Null or empty text returns null. Text that is not a JSON object throws JSONException.
     */
    public static Api_USER_ModuleUpgradeInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_ModuleUpgradeInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_ModuleUpgradeInfo ret = null;

        // A null or empty object returns null, so even a successful parse can hand back null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_ModuleUpgradeInfo();

            {
                // An absent key and an explicit JSON null both leave the field null. Any other
                // value is stored as its text.
                if (!json.isNull("downloadUrl")){
                    ret.downloadUrl = json.optString("downloadUrl", null);
                }
            }
            {
                if (!json.isNull("md5")){
                    ret.md5 = json.optString("md5", null);
                }
            }
            {
                if (!json.isNull("version")){
                    ret.version = json.optString("version", null);
                }
            }
            {
                if (!json.isNull("name")){
                    ret.name = json.optString("name", null);
                }
            }
            {
                if (!json.isNull("type")){
                    ret.type = json.optString("type", null);
                }
            }
        }

        return ret;
    }

    /**
     * Because every field is a String, an instance with nothing set serializes to {}.
     */
    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        {
            if (downloadUrl != null) {
                json.put("downloadUrl", downloadUrl);
            }
        }
        {
            if (md5 != null) {
                json.put("md5", md5);
            }
        }
        {
            if (version != null) {
                json.put("version", version);
            }
        }
        {
            if (name != null) {
                json.put("name", name);
            }
        }
        {
            if (type != null) {
                json.put("type", type);
            }
        }
        return json;
    }
}
