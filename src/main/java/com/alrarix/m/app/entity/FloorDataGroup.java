/*
 * Holds one data page of a floor and turns each JSON string in it into a typed CmsItem, using the
 * class chosen from commentType, which the caller sets beforehand.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.DataPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FloorDataGroup extends FieldCopyEntity {
	public String commentType;
	public int listId;
	public boolean hasMore;
	public List datas;

	@Override
	public void setValue(Object obj) {
		super.setValue(obj);
		if (obj != null && obj instanceof DataPage) {
			DataPage page = (DataPage) obj;
			if (page.datas != null) {
				// datas stays null when the page has no list, but becomes an empty list when the
				// list is empty.
				datas = new ArrayList();
				if (page.datas != null && page.datas.size() > 0) {
					String dataJson = "";
					CmsItem item = null;
					Class itemClass = null;
					for (int i = 0; i < page.datas.size(); i++) {
						dataJson = (String) page.datas.get(i);
						// The class depends only on commentType, so it is the same for each entry;
						// an entry is skipped when the class is null or its JSON is empty.
						itemClass = CmsItemClassResolver.resolveItemClass(commentType);
						if (itemClass != null && !TextUtils.isEmpty(dataJson)) {
							try {
								item = (CmsItem) JSON.parseObject(dataJson, itemClass);
								if (item != null) {
									// A failure while filling special content is printed but the
									// item is still kept, whereas a failure in the parse itself
									// drops the entry.
									try {
										JSONObject jsonObj = new JSONObject(dataJson);
										item._fillSpecialContent(jsonObj);
										item.fillSpecialContent(jsonObj);
									} catch (Throwable je) {
										je.printStackTrace();
									}
									datas.add(item);
								}
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
