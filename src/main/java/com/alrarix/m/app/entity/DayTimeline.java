/*
 * Day block of a timeline that holds hour blocks; fillSpecialContent parses its "itemGroupByHours"
 * JSON into HourTimeline objects, and each of those then parses its own products.
 */
package com.alrarix.m.app.entity;

import com.alibaba.fastjson.JSON;

import com.alrarix.common.log2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DayTimeline extends CmsItem {
	
	public String dayLineStart;
	public String dayLineEnd;
	public String dayLineFrontDesc;
	
	public boolean show;
	public List itemGroupByHours;

	@Override
	public void fillSpecialContent(JSONObject jsonObject) {
		if(jsonObject == null) {
			return;
		}
		
		try {
			// The list is replaced before parsing, so a failure below leaves only the hour blocks
			// parsed before it; the error is logged.
			this.itemGroupByHours = new ArrayList();
			String itemGroupByHoursJsonArray = jsonObject.getString("itemGroupByHours");
			
			JSONArray jsonArray = new JSONArray(itemGroupByHoursJsonArray);
			
			HourTimeline hourTimeline = null;
			JSONObject itemJson = null;
			for(int i = 0; i < jsonArray.length(); i++) {
				itemJson = (JSONObject)jsonArray.get(i);
				// fastjson fills the plain fields first; the two fill calls then let HourTimeline
				// read its nested items from the same JSON object.
				hourTimeline = JSON.parseObject(itemJson.toString(),
						HourTimeline.class);
				if(hourTimeline != null) {
					hourTimeline._fillSpecialContent(itemJson);
					hourTimeline.fillSpecialContent(itemJson);
					
					this.itemGroupByHours.add(hourTimeline);
				}
				
			}
		} catch (Throwable t) {
			DebugLog.logException(t);
		}
	}

}
