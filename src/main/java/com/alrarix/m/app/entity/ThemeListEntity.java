/*
 * Builds a page of ThemeInfo entries from a theme search result, copying the paging counters and
 * deciding whether another page exists.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeBaseInfo;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeBaseSearchResult;

import java.util.ArrayList;

public class ThemeListEntity extends BaseListEntity<ThemeInfo> {
	
	@Override
	public void setValue(Object dataEntity) {
		super.setValue(dataEntity);
		if(null == dataEntity)
			return;
		
		// Any non-null payload resets values, so an unrecognised type leaves an empty list.
		values = new ArrayList<ThemeInfo>();
		
		if(dataEntity instanceof Api_DISCOVERY_ThemeBaseSearchResult){
			Api_DISCOVERY_ThemeBaseSearchResult apiObject = (Api_DISCOVERY_ThemeBaseSearchResult) dataEntity;
			this.pageIndex = apiObject.page.pageNum;
			this.rows = apiObject.page.currentNum;
			this.totalNum = apiObject.page.totalNum;
			// For example, with totalNum 25 and pageSize 10, page 2 gives 25 > 20, which is true,
			// and page 3 gives 25 > 30, which is false.
			this.hasMore = (apiObject.page.totalNum > apiObject.page.pageNum * apiObject.page.pageSize);
			
			for(Api_DISCOVERY_ThemeBaseInfo data : apiObject.themeBaseInfoList){
				ThemeInfo info = new ThemeInfo();
				info.setValue(data);
				values.add(info);
			}
		}
		
	}

}
