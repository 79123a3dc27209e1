/*
 * Converts shop base data between JSON and fields, covering a list of image strings and a list of
 * branch addresses that Api_PRODUCT_BranchAddress handles entry by entry. The two lists treat bad
 * entries differently: null image entries are kept as null, while empty or non-object address
 * entries are dropped. A list stays null when its key is absent or not an array.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家基础信息.
 */
public class Api_PRODUCT_ShopBaseInfo {
	/**
	 * 店铺编号.
	 */
    public long id;

    /**
     * 店铺名称.
     */
    public String name;

    /**
     * 店铺描述.
     */
    public String desc;

    /**
     * 店铺图片.
     */
    public List<String> imageList;

    /**
     * 店铺列表信息.
     */
    public List<Api_PRODUCT_BranchAddress> branchAddressList;

    /**
     * 外语店铺名.
     */
    public String foreignName;

	public static Api_PRODUCT_ShopBaseInfo deserialize(String jsonText) throws JSONException {
		return deserialize(jsonText != null && !jsonText.isEmpty() ? new JSONObject(jsonText) : null);
	}

	public static Api_PRODUCT_ShopBaseInfo deserialize(JSONObject jo) throws JSONException {
		if (jo != null && jo.length() > 0) {
			Api_PRODUCT_ShopBaseInfo that = new Api_PRODUCT_ShopBaseInfo();
			that.id = jo.optLong("id");
			if (!jo.isNull("name")) {
				that.name = jo.optString("name", null);
			}
			if (!jo.isNull("desc")) {
				that.desc = jo.optString("desc", null);
			}
			JSONArray ja_imageList = jo.optJSONArray("imageList");
			if (ja_imageList != null) {
				int l = ja_imageList.length();
				that.imageList = new ArrayList<String>(l);
				for (int i = 0; i < l; ++i) {
					// The list keeps the same positions as the JSON array: ["a",null,"b"] yields a
					// three-element list with null in the middle.
					if (!ja_imageList.isNull(i)) {
						that.imageList.add(ja_imageList.optString(i, null));
					} else {
						// Every iteration adds exactly one element, so i always equals the current
						// size and this insert appends at the end.
						that.imageList.add(i, null);
					}
				}
			}
			JSONArray ja_branchAddressList = jo.optJSONArray("branchAddressList");
			if (ja_branchAddressList != null) {
				int l = ja_branchAddressList.length();
				that.branchAddressList = new ArrayList<Api_PRODUCT_BranchAddress>(l);
				for (int i = 0; i < l; ++i) {
					JSONObject jo_branchAddressList = ja_branchAddressList.optJSONObject(i);
					// Unlike imageList, unusable entries here are skipped, so positions in
					// branchAddressList may not match the JSON array.
					if (jo_branchAddressList != null && jo_branchAddressList.length() > 0) {
						that.branchAddressList.add(Api_PRODUCT_BranchAddress.deserialize(jo_branchAddressList));
					}
				}
			}
			if (!jo.isNull("foreignName")) {
				that.foreignName = jo.optString("foreignName", null);
			}
			return that;
		} else {
			return null;
		}
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();
		// id is always written, and it is 0 when never set.
		jo.put("id", this.id);
		if (this.name != null) {
			jo.put("name", this.name);
		}
		if (this.desc != null) {
			jo.put("desc", this.desc);
		}
		if (this.imageList != null) {
			JSONArray ja_imageList = new JSONArray();
			// Each string is put as it is, with no null check, unlike the address loop below.
			for (String s : this.imageList) {
				ja_imageList.put(s);
			}
			jo.put("imageList", ja_imageList);
		}
		if (this.branchAddressList != null) {
			JSONArray ja_branchAddressList = new JSONArray();
			for (Api_PRODUCT_BranchAddress o : this.branchAddressList) {
				if (o != null) {
					ja_branchAddressList.put(o.serialize());
				}
			}
			jo.put("branchAddressList", ja_branchAddressList);
		}
		if (this.foreignName != null) {
			jo.put("foreignName", this.foreignName);
		}
		return jo;
	}
}
