/*
 * Hour block of a timeline that parses its nested "items" JSON array into ProductItem objects and
 * fills each one's special content.
 */
package com.alrarix.m.app.entity;

import com.alibaba.fastjson.JSON;

import com.alrarix.common.log2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HourTimeline extends CmsItem {
	public boolean show;
	public String hourLineStart;  // 开始时间
	public String hourLineEnd;    // 结束时间
	public String hourLineFrontDesc; // 时间轴前的描述
	public List items;

	@Override
	public void fillSpecialContent(JSONObject jsonObject) {
		if(jsonObject == null) {
			return;
		}
		
		try {
			// If "items" is missing or not an array, the exception is logged before items is
			// reassigned, so items keeps its earlier value.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("items"));
			
			this.items = new ArrayList();
			for(int i = 0; i < jsonArray.length(); i++) {
				// The jsonObject parameter is reused to hold each element, and an element that
				// fails to parse is skipped without logging.
				jsonObject = (JSONObject)jsonArray.get(i);
				String jsonStr = jsonObject.toString();
				ProductItem productItem = null;
				try {
					productItem = JSON.parseObject(jsonStr, ProductItem.class);
					if(productItem != null) {
						productItem._fillSpecialContent(jsonObject);
						productItem.fillSpecialContent(jsonObject);
					}
					this.items.add(productItem);
				} catch (Throwable t) {
					
				}
				
			}
		} catch (Throwable t) {
			DebugLog.logException(t);
		}
	}
	

}
