/*
 * Tagged group of products, parsed from the "tag" and "itemList" entries of its JSON.
 */
package com.alrarix.m.app.entity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListGroup extends CmsItem {
	
	public String tag;
	public List itemLists;
	

	@Override
	public void fillSpecialContent(JSONObject jsonObject) {
		super.fillSpecialContent(jsonObject);
		
		// itemLists is reset to an empty list before any check, so JSON without "tag" leaves it
		// empty; jsonObject must not be null.
		itemLists = new ArrayList();
		if(!jsonObject.has("tag")) {
			return;
		}
		
		try {
			tag = jsonObject.getString("tag");
			
			JSONArray list = jsonObject.getJSONArray("itemList");
			if(list != null && list.length() > 0) {
				// Items go to a temporary list first, so a missing or non-array "itemList" throws
				// after tag is set and leaves itemLists empty; items whose parse throws are
				// skipped.
				List itemList = new ArrayList();
				for(int i = 0; i < list.length(); i++) {
					JSONObject imgJson = list.getJSONObject(i);
					ProductItem item = null;
					try {
						item = JSON.parseObject(imgJson.toString(), ProductItem.class);
						if (item != null) {
							item._fillSpecialContent(imgJson);
							item.fillSpecialContent(imgJson);
						}
						itemList.add(item);
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
				
				itemLists.addAll(itemList);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

}
