/*
 * Models the summary form of a discovery theme: ID, title, brief description, cover image and
 * size, video flag and URL, counts, expiry flag, a nested comment record, a list of label strings
 * and a list of media entries. Deserialization fills scalars with opt defaults, hands the
 * commentInfo object to Api_DISCOVERY_CommentInfo.deserialize and each media object to
 * Api_DISCOVERY_MediaInfo.deserialize, and builds both lists only when their arrays are present.
 * serialize mirrors this by delegating to each nested serialize and omitting null strings, a null
 * commentInfo and null lists.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_ThemeBaseInfo {
	public long themeId; //文章ID
	public String themeTitle; //文章标题
	public String themeBriefDesc; //文章简介描述
	public String frontCoverUrl; //文章封面图片url
	public int frontCoverWidth; //封面图片或视频的宽
	public int frontCoverHeight; //封面图片或视频的高
	public int frontCoverType; //封面类型
	public boolean existVideo; //是否有视频
	public String videoUrl; //视频url
	public int imageCount; //文章中所有图片个数
	public int commentCount; //评论数
	public boolean isThemeExpired; //文章是否已过期
	public Api_DISCOVERY_CommentInfo commentInfo; //评论信息
	public List<String> labelList; //标签列表
	public List<Api_DISCOVERY_MediaInfo> mediaInfoList; //文章中媒体资源列表
	
	public static Api_DISCOVERY_ThemeBaseInfo deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_ThemeBaseInfo deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_ThemeBaseInfo ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_ThemeBaseInfo();
			ret.themeId = data.optLong("themeId");
			if ( !data.isNull("themeTitle") ) {
				ret.themeTitle = data.optString("themeTitle", null);
			}
			if ( !data.isNull("themeBriefDesc") ) {
				ret.themeBriefDesc = data.optString("themeBriefDesc", null);
			}
			if ( !data.isNull("frontCoverUrl") ) {
				ret.frontCoverUrl = data.optString("frontCoverUrl", null);
			}
			ret.frontCoverWidth = data.optInt("frontCoverWidth");
			ret.frontCoverHeight = data.optInt("frontCoverHeight");
			ret.frontCoverType = data.optInt("frontCoverType");
			ret.existVideo = data.optBoolean("existVideo");
			if ( !data.isNull("videoUrl") ) {
				ret.videoUrl = data.optString("videoUrl", null);
			}
			ret.imageCount = data.optInt("imageCount");
			ret.commentCount = data.optInt("commentCount");
			ret.isThemeExpired = data.optBoolean("isThemeExpired");
			// optJSONObject gives null when the key is missing or holds something other than an
			// object, and that null is passed straight to the nested deserializer.
			ret.commentInfo = Api_DISCOVERY_CommentInfo.deserialize(data.optJSONObject("commentInfo"));
			JSONArray labelListArray = data.optJSONArray("labelList");
			// A missing labelList leaves the field null, while an empty array gives an empty list,
			// so callers can tell the two cases apart.
			if (labelListArray != null) {
				int numOfItems = labelListArray.length();
				ret.labelList = new ArrayList<String>(numOfItems);
				for (int i = 0; i < numOfItems; i++) {
					// Null entries are kept so the list has the same length and order as the
					// array, so ["a", null] becomes ["a", null]. One element is added per index,
					// so the size equals i here and add(i, null) appends just as add would.
					if (!labelListArray.isNull(i) ) {
						ret.labelList.add(labelListArray.optString(i, null));
					} else {
						ret.labelList.add(i, null);
					}
				}
			}
			JSONArray mediaInfoListArray = data.optJSONArray("mediaInfoList");
			if (mediaInfoListArray != null) {
				int numOfItems = mediaInfoListArray.length();
				ret.mediaInfoList = new ArrayList<Api_DISCOVERY_MediaInfo>(numOfItems);
				JSONObject jsonItem = null;
				for (int i = 0; i < numOfItems; i++) {
					// Elements that are not objects, or are empty objects, are skipped. For three
					// items where the middle one is {}, mediaInfoList holds two entries and its
					// indices no longer match the array.
					if ((jsonItem = mediaInfoListArray.optJSONObject(i)) != null && jsonItem.length()>0) {
						ret.mediaInfoList.add(Api_DISCOVERY_MediaInfo.deserialize(jsonItem));
					}
				}
			}
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("themeId", themeId);
		if ( themeTitle != null )
			data.put("themeTitle", themeTitle);
		if ( themeBriefDesc != null )
			data.put("themeBriefDesc", themeBriefDesc);
		if ( frontCoverUrl != null )
			data.put("frontCoverUrl", frontCoverUrl);
		data.put("frontCoverWidth", frontCoverWidth);
		data.put("frontCoverHeight", frontCoverHeight);
		data.put("frontCoverType", frontCoverType);
		data.put("existVideo", existVideo);
		if ( videoUrl != null )
			data.put("videoUrl", videoUrl);
		data.put("imageCount", imageCount);
		data.put("commentCount", commentCount);
		data.put("isThemeExpired", isThemeExpired);
		if (commentInfo != null) {
			data.put("commentInfo", commentInfo.serialize());
		}
        // Unlike mediaInfoList below, this loop does not filter out null labels.
        if (labelList != null) {			
			JSONArray labelListArray = new JSONArray();
			for (String item : labelList) {
				labelListArray.put(item);
			}
			data.put("labelList", labelListArray);
		}
        if (mediaInfoList != null) {			
			JSONArray mediaInfoListArray = new JSONArray();
			for (Api_DISCOVERY_MediaInfo item : mediaInfoList) {
				// Null media items are dropped, so a list with a null entry serializes to a
				// shorter array.
				if (item != null) {
					mediaInfoListArray.put(item.serialize());
				}
			}
			data.put("mediaInfoList", mediaInfoListArray);
		}
		
		return data;
	}
}
