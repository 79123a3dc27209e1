/*
 * Maps a theme's full detail between org.json objects and fields. This includes three lists of
 * nested objects, parsed and written through MediaInfo, Product and Activity3, and one list of
 * plain strings. Scalars default to 0 or false and strings to null when missing, and each list
 * stays null when its key is absent or not an array, in which case serialize omits it. The boolean
 * flags and counts are stored as received, and nothing here checks them against the lists they
 * describe.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeDetail {

	/**主题ID*/
	public long themeId;

	/**主题标题*/
	public String themeTitle;

	/**主题发布时间*/
	public long releaseTime;

	/**主题信息多媒体列表*/
	public List mediaInfoList;

	/**主题内容*/
	public String themeContent;

	/**主题是否存在关联商品*/
	public boolean existProduct;

	/**主题是否存在关联活动*/
	public boolean existActivity;

	/**关联商品列表*/
	public List productInfoList;

	/**关联活动列表*/
	public List activityInfoList;

	/**想要此商品的人数*/
	public int wantTheProductCount;

	/**标签列表*/
	public List labelList;

	/**评论数量*/
	public int commentCount;

	/**发布者*/
	public String publisher;

	/**发布者头像地址*/
	public String publisherHeadUrl;

    /**
     * Null or empty text gives null without parsing, and malformed text throws JSONException.
     */
    public static ThemeDetail deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? ThemeDetail.deserialize(new JSONObject(str)) : null;
    }

    public static ThemeDetail deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            ThemeDetail obj = new ThemeDetail();
            // A missing or non-numeric themeId or releaseTime reads as 0.
            obj.themeId = json.optLong("themeId");
            if (!json.isNull("themeTitle"))
                obj.themeTitle = json.optString("themeTitle", null);
            obj.releaseTime = json.optLong("releaseTime");
            {
                // Media entries keep array order, and non-object and empty-object entries are
                // skipped, so the list can be shorter than the array.
                JSONArray jarray = json.optJSONArray("mediaInfoList");
                if (jarray != null) {
                    int n = jarray.length();
                    // The capacity is the array length, which is an upper bound on the entries
                    // added.
                    obj.mediaInfoList = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        if ((item != null) && (item.length() > 0))
                            obj.mediaInfoList.add(MediaInfo.deserialize(item));
                    }
                }
            }
            if (!json.isNull("themeContent"))
                obj.themeContent = json.optString("themeContent", null);
            // A missing or non-boolean flag reads as false.
            obj.existProduct = json.optBoolean("existProduct");
            obj.existActivity = json.optBoolean("existActivity");
            {
                JSONArray jarray = json.optJSONArray("productInfoList");
                if (jarray != null) {
                    int n = jarray.length();
                    obj.productInfoList = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        // The same rule as the media list applies: entries that are not objects or
                        // are {} are left out.
                        if ((item != null) && (item.length() > 0))
                            obj.productInfoList.add(Product.deserialize(item));
                    }
                }
            }
            {
                JSONArray jarray = json.optJSONArray("activityInfoList");
                if (jarray != null) {
                    int n = jarray.length();
                    obj.activityInfoList = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        // Activity entries follow the same skip rule.
                        if ((item != null) && (item.length() > 0))
                            obj.activityInfoList.add(Activity3.deserialize(item));
                    }
                }
            }
            // A missing or non-numeric count reads as 0.
            obj.wantTheProductCount = json.optInt("wantTheProductCount");
            {
                JSONArray jarray = json.optJSONArray("labelList");
                if (jarray != null) {
                    int n = jarray.length();
                    obj.labelList = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        // Unlike the object lists, the label list keeps one element per array
                        // index, so positions match the input: a JSON null becomes a null element
                        // and a non-string value becomes its text, so ["a", null, 7] gives a,
                        // null, "7".
                        if (!jarray.isNull(i))
                            obj.labelList.add(jarray.optString(i, null));
                        else
                            obj.labelList.add(i, null);
                    }
                }
            }
            obj.commentCount = json.optInt("commentCount");
            if (!json.isNull("publisher"))
                obj.publisher = json.optString("publisher", null);
            if (!json.isNull("publisherHeadUrl"))
                obj.publisherHeadUrl = json.optString("publisherHeadUrl", null);
            return obj;
        }
        return null;
    }

    /**
     * Scalars are always written, while null strings and null lists are left out.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("themeId", this.themeId);
        if (this.themeTitle != null)
            json.put("themeTitle", this.themeTitle);
        json.put("releaseTime", this.releaseTime);
        if (this.mediaInfoList != null) {
            JSONArray jarray = new JSONArray();
            // The raw lists are read as MediaInfo, Product, Activity3 and String elements
            // respectively, so each list must hold only that type.
            List<MediaInfo> list0 = this.mediaInfoList;
            for (final MediaInfo elem : list0) {
                // Null elements are dropped from the object lists, so [m1, null] becomes an array
                // of one.
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("mediaInfoList", jarray);
        }
        if (this.themeContent != null)
            json.put("themeContent", this.themeContent);
        json.put("existProduct", this.existProduct);
        json.put("existActivity", this.existActivity);
        if (this.productInfoList != null) {
            JSONArray jarray = new JSONArray();
            List<Product> list0 = this.productInfoList;
            for (final Product elem : list0) {
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("productInfoList", jarray);
        }
        if (this.activityInfoList != null) {
            JSONArray jarray = new JSONArray();
            List<Activity3> list0 = this.activityInfoList;
            for (final Activity3 elem : list0) {
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("activityInfoList", jarray);
        }
        json.put("wantTheProductCount", this.wantTheProductCount);
        if (this.labelList != null) {
            JSONArray jarray = new JSONArray();
            List<String> list1 = this.labelList;
            for (final String elem : list1) {
                // Labels are appended without a null check, unlike the object lists above.
                jarray.put(elem);
            }
            json.put("labelList", jarray);
        }
        json.put("commentCount", this.commentCount);
        if (this.publisher != null)
            json.put("publisher", this.publisher);
        if (this.publisherHeadUrl != null)
            json.put("publisherHeadUrl", this.publisherHeadUrl);
        return json;
    }

}
