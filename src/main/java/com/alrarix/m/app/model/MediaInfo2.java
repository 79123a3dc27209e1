/*
 * Converts a media descriptor of five optional strings between JSON and public fields. Each string
 * is read only when its key is present and not JSON null, and written back only when non-null, so
 * absent keys stay absent across a round trip.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo2 {
	public String mediaType;
	public String videoUrl;
	public String thumbImgUrl;
	public String midImgUrl;
	public String bigImgUrl;
	
	public static MediaInfo2 deserialize(String json) throws JSONException {
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static MediaInfo2 deserialize(JSONObject jsonObject) {
		// Null input and key-less objects both give null, so callers must handle a null result
		// even for well-formed input like {}.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		MediaInfo2 value = new MediaInfo2();
		
		if (!jsonObject.isNull("mediaType"))
			value.mediaType = jsonObject.optString("mediaType", null);
		
		if (!jsonObject.isNull("videoUrl"))
			value.videoUrl = jsonObject.optString("videoUrl", null);
		
		if (!jsonObject.isNull("thumbImgUrl"))
			value.thumbImgUrl = jsonObject.optString("thumbImgUrl", null);
		
		if (!jsonObject.isNull("midImgUrl"))
			value.midImgUrl = jsonObject.optString("midImgUrl", null);
		
		if (!jsonObject.isNull("bigImgUrl"))
			value.bigImgUrl = jsonObject.optString("bigImgUrl", null);
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		// Unset fields produce no key at all, so a fresh MediaInfo2 serializes to {}.
		if (mediaType != null)
			jsonObject.put("mediaType", mediaType);
		
		if (videoUrl != null)
			jsonObject.put("videoUrl", videoUrl);
		
		if (thumbImgUrl != null)
			jsonObject.put("thumbImgUrl", thumbImgUrl);
		
		if (midImgUrl != null)
			jsonObject.put("midImgUrl", midImgUrl);
		
		if (bigImgUrl != null)
			jsonObject.put("bigImgUrl", bigImgUrl);
		
		return jsonObject;
	}
}
