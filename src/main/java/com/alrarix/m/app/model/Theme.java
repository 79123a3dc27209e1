/*
 * Maps a theme record, including a nested comment, a list of label strings and a list of media
 * items, between JSON and public fields. deserialize reads the scalar fields directly and hands
 * the nested object to Comment.deserialize and each media entry to MediaInfo.deserialize;
 * serialize calls their serialize methods in turn. The two lists are raw List types, so their
 * element types are set only by how these methods fill and cast them: String for labels and
 * MediaInfo for media.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Theme {
	public long themeId;
	public String themeTitle;
	public String themeBriefDesc;
	public String frontCoverUrl;
	public int frontCoverWidth;
	public int frontCoverHeight;
	public int frontCoverType;
	public boolean existVideo;
	public String videoUrl;
	public int imageCount;
	public int commentCount;
	public boolean isThemeExpired;
	public Comment commentInfo;  // Comment
	/**
	 * When filled by deserialize, holds String values, possibly including null entries; serialize
	 * casts it to List<String>.
	 */
	public List labelList;
	public List mediaInfoList;  // MediaInfo
	public String publisher;
	public String publisherHeadUrl;
	public long releaseTime;

	public static Theme deserialize(String data) throws JSONException {
		return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
	}

	public static Theme deserialize(JSONObject json) {
		Theme theme = null;
		if (json != null && json.length() > 0) {
			theme = new Theme();
			theme.themeId = json.optLong("themeId");
			if (!json.isNull("themeTitle"))
				theme.themeTitle = json.optString("themeTitle", null);
			if (!json.isNull("themeBriefDesc"))
				theme.themeBriefDesc = json.optString("themeBriefDesc", null);
			if (!json.isNull("frontCoverUrl"))
				theme.frontCoverUrl = json.optString("frontCoverUrl", null);
			theme.frontCoverWidth = json.optInt("frontCoverWidth");
			theme.frontCoverHeight = json.optInt("frontCoverHeight");
			theme.frontCoverType = json.optInt("frontCoverType");
			theme.existVideo = json.optBoolean("existVideo");
			if (!json.isNull("videoUrl"))
				theme.videoUrl = json.optString("videoUrl", null);
			theme.imageCount = json.optInt("imageCount");
			theme.commentCount = json.optInt("commentCount");
			theme.isThemeExpired = json.optBoolean("isThemeExpired");
			// optJSONObject gives null for a missing or non-object value, and Comment.deserialize
			// returns null for that or for {}, so commentInfo may be null.
			theme.commentInfo = Comment.deserialize(json.optJSONObject("commentInfo"));
			JSONArray jlabelList = json.optJSONArray("labelList");
			if (jlabelList != null) {
				int len0 = jlabelList.length();
				theme.labelList = new ArrayList(len0);
				for (int i0 = 0; i0 < len0; i0++) {
					// Every index adds exactly one entry, so add(i0, null) lands at the end and
					// labels keep their JSON positions; for example, ["a", null] gives ["a",
					// null].
					if (!jlabelList.isNull(i0))
						theme.labelList.add(jlabelList.optString(i0, null));
					else
						theme.labelList.add(i0, null);
				}
			}
			JSONArray jmediaInfoList = json.optJSONArray("mediaInfoList");
			if (jmediaInfoList != null) {
				int len0 = jmediaInfoList.length();
				theme.mediaInfoList = new ArrayList(len0);
				for (int i0 = 0; i0 < len0; i0++) {
					JSONObject jmiLi0 = jmediaInfoList.optJSONObject(i0);
					// Unlike labels, null or empty media entries are dropped, so indexes can
					// shift.
					if (jmiLi0 != null && jmiLi0.length() > 0)
						theme.mediaInfoList.add(MediaInfo.deserialize(jmiLi0));
				}
			}
			if (!json.isNull("publisher"))
				theme.publisher = json.optString("publisher", null);
			if (!json.isNull("publisherHeadUrl"))
				theme.publisherHeadUrl = json.optString("publisherHeadUrl", null);
			theme.releaseTime = json.optLong("releaseTime");
		}
		return theme;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("themeId", themeId);
		if (themeTitle != null)
			json.put("themeTitle", themeTitle);
		if (themeBriefDesc != null)
			json.put("themeBriefDesc", themeBriefDesc);
		if (frontCoverUrl != null)
			json.put("frontCoverUrl", frontCoverUrl);
		json.put("frontCoverWidth", frontCoverWidth);
		json.put("frontCoverHeight", frontCoverHeight);
		json.put("frontCoverType", frontCoverType);
		json.put("existVideo", existVideo);
		if (videoUrl != null)
			json.put("videoUrl", videoUrl);
		json.put("imageCount", imageCount);
		json.put("commentCount", commentCount);
		json.put("isThemeExpired", isThemeExpired);
		if (commentInfo != null)
			json.put("commentInfo", commentInfo.serialize());
		// A non-null but empty list is written as [], which reads back as an empty list, while a
		// null list omits the key and reads back as null.
		if (labelList != null) {
			JSONArray jlabelList = new JSONArray();
			for (  String labelListItem : (List<String>)labelList) {
				jlabelList.put(labelListItem);
			}
			json.put("labelList", jlabelList);
		}
		if (mediaInfoList != null) {
			JSONArray jmediaInfoList = new JSONArray();
			for (  MediaInfo mediaInfoListItem : (List<MediaInfo>)mediaInfoList) {
				// Null media items are skipped on output, mirroring how deserialize drops empty
				// entries.
				if (mediaInfoListItem != null)
					jmediaInfoList.put(mediaInfoListItem.serialize());
			}
			json.put("mediaInfoList", jmediaInfoList);
		}
		if (publisher != null)
			json.put("publisher", publisher);
		if (publisherHeadUrl != null)
			json.put("publisherHeadUrl", publisherHeadUrl);
		json.put("releaseTime", releaseTime);
		return json;
	}
}
