/*
 * Converts an upgrade description between JSON and objects: text fields for state, download
 * location, version and checksum, plus a list of UpgradeModule entries that class converts. The
 * String overload parses text and delegates to the JSONObject overload, and serialize writes the
 * same keys back.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeInfo {
	public String state;
	public String downloadUrl;
	public String version;
	public String versionName;
	public String info;
	public String checkSum;
	/**
	 * Raw list that serialize casts element by element to UpgradeModule; another element type
	 * throws ClassCastException.
	 */
	public List modules;
	public static UpgradeInfo deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static UpgradeInfo deserialize(JSONObject json)
	{
		// Null or empty input returns null, so callers must handle a missing UpgradeInfo as well
		// as missing fields.
		if(json == null || json.length() <= 0)
			return null;
		UpgradeInfo result = new UpgradeInfo();
		// Text fields are set only for keys that are present and not null; otherwise they stay
		// null.
		if (!json.isNull("state")) result.state = json.optString("state", null);
		if (!json.isNull("downloadUrl")) result.downloadUrl = json.optString("downloadUrl", null);
		if (!json.isNull("version")) result.version = json.optString("version", null);
		if (!json.isNull("versionName")) result.versionName = json.optString("versionName", null);
		if (!json.isNull("info")) result.info = json.optString("info", null);
		if (!json.isNull("checkSum")) result.checkSum = json.optString("checkSum", null);
		// modules stays null when the key is absent or not an array. Non-object and empty-object
		// entries are skipped, so three array entries can give fewer modules.
		JSONArray modulesArray = json.optJSONArray("modules");
		if (modulesArray != null)
		{
			int length = modulesArray.length();
			result.modules = new ArrayList(length);
			for (int i = 0; i < length; ++i)
			{
				JSONObject object = modulesArray.optJSONObject(i);
				if(object == null || object.length() <= 0)
					continue;
				result.modules.add(UpgradeModule.deserialize(object));
			}
		}
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		if (state != null) result.put("state", state);
		if (downloadUrl != null) result.put("downloadUrl", downloadUrl);
		if (version != null) result.put("version", version);
		if (versionName != null) result.put("versionName", versionName);
		if (info != null) result.put("info", info);
		if (checkSum != null) result.put("checkSum", checkSum);
		if (modules != null)
		{
			JSONArray modulesArray = new JSONArray();
			Iterator iterator = modules.iterator();
			while (iterator.hasNext())
			{
				UpgradeModule upgradeModule = (UpgradeModule) iterator.next();
				if(upgradeModule == null)
					continue;
				modulesArray.put(upgradeModule.serialize());
			}
			result.put("modules", modulesArray);
		}
		return result;
	}
}
