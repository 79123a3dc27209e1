/*
 * Models the full view of a discovery theme: title, release time, content, flags for products and
 * activities, a want count, a comment count, and lists of media, products, activities and label
 * strings. Deserialization reads scalars with opt defaults and builds each list only when its
 * array is present, passing every non-empty object element to the matching nested deserializer.
 * serialize walks the same fields in the same order and delegates to each nested serialize. It
 * skips null items in the object lists and omits null strings and null lists.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_ThemeDetail {
	public long themeId; //文章ID
	public String themeTitle; //文章标题
	public long releaseTime; //文章发布时间
	public List<Api_DISCOVERY_MediaInfo> mediaInfoList; //媒体资源列表
	public String themeContent; //文章内容
	public boolean existProduct; //是否包含商品
	public boolean existActivity; //是否包含活动
	public List<Api_DISCOVERY_ProductInfo> productInfoList; //商品列表
	public List<Api_DISCOVERY_ActivityInfo> activityInfoList; //活动列表
	public int wantTheProductCount; //想要商品数量
	public List<String> labelList; //标签列表
	public int commentCount; //评论数
	
	public static Api_DISCOVERY_ThemeDetail deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_ThemeDetail deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_ThemeDetail ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_ThemeDetail();
			ret.themeId = data.optLong("themeId");
			if ( !data.isNull("themeTitle") ) {
				ret.themeTitle = data.optString("themeTitle", null);
			}
			// releaseTime is read as a long, and a missing value becomes 0; this code does not fix
			// its time unit.
			ret.releaseTime = data.optLong("releaseTime");
			JSONArray mediaInfoListArray = data.optJSONArray("mediaInfoList");
			if (mediaInfoListArray != null) {
				int numOfItems = mediaInfoListArray.length();
				ret.mediaInfoList = new ArrayList<Api_DISCOVERY_MediaInfo>(numOfItems);
				JSONObject jsonItem = null;
				for (int i = 0; i < numOfItems; i++) {
					// An element that is not an object, or is {}, is dropped, so mediaInfoList may
					// be shorter than the array and the indices may not line up.
					if ((jsonItem = mediaInfoListArray.optJSONObject(i)) != null && jsonItem.length()>0) {
						ret.mediaInfoList.add(Api_DISCOVERY_MediaInfo.deserialize(jsonItem));
					}
				}
			}
			if ( !data.isNull("themeContent") ) {
				ret.themeContent = data.optString("themeContent", null);
			}
			// existProduct and existActivity are read on their own and are not checked against
			// whether productInfoList or activityInfoList is present or empty.
			ret.existProduct = data.optBoolean("existProduct");
			ret.existActivity = data.optBoolean("existActivity");
			JSONArray productInfoListArray = data.optJSONArray("productInfoList");
			if (productInfoListArray != null) {
				int numOfItems = productInfoListArray.length();
				ret.productInfoList = new ArrayList<Api_DISCOVERY_ProductInfo>(numOfItems);
				JSONObject jsonItem = null;
				for (int i = 0; i < numOfItems; i++) {
					if ((jsonItem = productInfoListArray.optJSONObject(i)) != null && jsonItem.length()>0) {
						ret.productInfoList.add(Api_DISCOVERY_ProductInfo.deserialize(jsonItem));
					}
				}
			}
			JSONArray activityInfoListArray = data.optJSONArray("activityInfoList");
			if (activityInfoListArray != null) {
				int numOfItems = activityInfoListArray.length();
				ret.activityInfoList = new ArrayList<Api_DISCOVERY_ActivityInfo>(numOfItems);
				JSONObject jsonItem = null;
				for (int i = 0; i < numOfItems; i++) {
					// Each activity object goes to Api_DISCOVERY_ActivityInfo.deserialize, and its
					// result is added as returned.
					if ((jsonItem = activityInfoListArray.optJSONObject(i)) != null && jsonItem.length()>0) {
						ret.activityInfoList.add(Api_DISCOVERY_ActivityInfo.deserialize(jsonItem));
					}
				}
			}
			ret.wantTheProductCount = data.optInt("wantTheProductCount");
			JSONArray labelListArray = data.optJSONArray("labelList");
			if (labelListArray != null) {
				int numOfItems = labelListArray.length();
				ret.labelList = new ArrayList<String>(numOfItems);
				for (int i = 0; i < numOfItems; i++) {
					// Null labels are kept so the list matches the array entry for entry; the size
					// equals i at this point, so add(i, null) appends.
					if (!labelListArray.isNull(i) ) {
						ret.labelList.add(labelListArray.optString(i, null));
					} else {
						ret.labelList.add(i, null);
					}
				}
			}
			ret.commentCount = data.optInt("commentCount");
		}
		
		return ret;
	}

	/**
	 * A null list is omitted, while an empty list is written as [], which deserialize reads back
	 * as an empty list rather than null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("themeId", themeId);
		if ( themeTitle != null )
			data.put("themeTitle", themeTitle);
		data.put("releaseTime", releaseTime);
        if (mediaInfoList != null) {			
			JSONArray mediaInfoListArray = new JSONArray();
			for (Api_DISCOVERY_MediaInfo item : mediaInfoList) {
				if (item != null) {
					mediaInfoListArray.put(item.serialize());
				}
			}
			data.put("mediaInfoList", mediaInfoListArray);
		}
		if ( themeContent != null )
			data.put("themeContent", themeContent);
		data.put("existProduct", existProduct);
		data.put("existActivity", existActivity);
        if (productInfoList != null) {			
			JSONArray productInfoListArray = new JSONArray();
			for (Api_DISCOVERY_ProductInfo item : productInfoList) {
				// Null products are dropped, so a list [p, null] serializes to a one-element
				// array.
				if (item != null) {
					productInfoListArray.put(item.serialize());
				}
			}
			data.put("productInfoList", productInfoListArray);
		}
        if (activityInfoList != null) {			
			JSONArray activityInfoListArray = new JSONArray();
			for (Api_DISCOVERY_ActivityInfo item : activityInfoList) {
				if (item != null) {
					activityInfoListArray.put(item.serialize());
				}
			}
			data.put("activityInfoList", activityInfoListArray);
		}
		data.put("wantTheProductCount", wantTheProductCount);
        if (labelList != null) {			
			JSONArray labelListArray = new JSONArray();
			// Labels are added without a null filter, unlike the three object lists above.
			for (String item : labelList) {
				labelListArray.put(item);
			}
			data.put("labelList", labelListArray);
		}
		data.put("commentCount", commentCount);
		
		return data;
	}
}
