/*
 * Maps one module entry (download URL, md5, version, name and type) between a JSON object and
 * public fields, all of them text.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeModule {
	public String downloadUrl;
	public String md5;
	public String version;
	public String name;
	public String type;
	public static UpgradeModule deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static UpgradeModule deserialize(JSONObject json)
	{
		// An empty object gives null, not a module with every field null.
		if(json == null || json.length() <= 0)
			return null;
		UpgradeModule result = new UpgradeModule();
		// Each field is set only when its key is present and not JSON null, so absent keys stay
		// null.
		if (!json.isNull("downloadUrl")) result.downloadUrl = json.optString("downloadUrl", null);
		if (!json.isNull("md5")) result.md5 = json.optString("md5", null);
		if (!json.isNull("version")) result.version = json.optString("version", null);
		if (!json.isNull("name")) result.name = json.optString("name", null);
		if (!json.isNull("type")) result.type = json.optString("type", null);
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		// Null fields are left out, so an all-null module serializes to {}.
		if (downloadUrl != null) result.put("downloadUrl", downloadUrl);
		if (md5 != null) result.put("md5", md5);
		if (version != null) result.put("version", version);
		if (name != null) result.put("name", name);
		if (type != null) result.put("type", type);
		return result;
	}
}
