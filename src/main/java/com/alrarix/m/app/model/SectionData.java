/*
 * Converts one page section between JSON and objects: header text fields, a BlockStyle object and
 * a list of DataPage entries. Those types handle their own conversion in both directions, so this
 * class only picks keys and walks the list.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionData {
	public String mId;
	public String mType;
	public String title;
	public String subtitle;
	public String rightLink;
	public String headType;
	public BlockStyle style;
	/**
	 * Raw list. serialize casts each element to DataPage, so any other element type placed here
	 * throws ClassCastException.
	 */
	public List subMDatas;
	public static SectionData deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static SectionData deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		SectionData result = new SectionData();
		if (!json.isNull("mId")) result.mId = json.optString("mId", null);
		if (!json.isNull("mType")) result.mType = json.optString("mType", null);
		if (!json.isNull("title")) result.title = json.optString("title", null);
		if (!json.isNull("subtitle")) result.subtitle = json.optString("subtitle", null);
		if (!json.isNull("rightLink")) result.rightLink = json.optString("rightLink", null);
		if (!json.isNull("headType")) result.headType = json.optString("headType", null);
		// optJSONObject yields null when style is absent or not an object, and that null is what
		// BlockStyle.deserialize receives.
		result.style = BlockStyle.deserialize(json.optJSONObject("style"));
		// subMDatas stays null unless the key holds an array. Entries that are not objects, or are
		// empty, are skipped, so [{...}, "x", {}] gives one DataPage.
		JSONArray subMDatasArray = json.optJSONArray("subMDatas");
		if (subMDatasArray != null)
		{
			int length = subMDatasArray.length();
			result.subMDatas = new ArrayList(length);
			for (int i = 0; i < length; ++i)
			{
				JSONObject object = subMDatasArray.optJSONObject(i);
				if(object == null || object.length() <= 0)
					continue;
				result.subMDatas.add(DataPage.deserialize(object));
			}
		}
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		if (mId != null) result.put("mId", mId);
		if (mType != null) result.put("mType", mType);
		if (title != null) result.put("title", title);
		if (subtitle != null) result.put("subtitle", subtitle);
		if (rightLink != null) result.put("rightLink", rightLink);
		if (headType != null) result.put("headType", headType);
		// style is written only when non-null, as are the text fields above it.
		if (style != null) result.put("style", style.serialize());
		if (subMDatas != null)
		{
			JSONArray subMDatasArray = new JSONArray();
			Iterator iterator = subMDatas.iterator();
			while (iterator.hasNext())
			{
				DataPage dataPage = (DataPage) iterator.next();
				// Null elements are dropped, and an empty list still writes an empty array.
				if(dataPage == null)
					continue;
				subMDatasArray.put(dataPage.serialize());
			}
			result.put("subMDatas", subMDatasArray);
		}
		return result;
	}
}
