/*
 * Turns an ItemListResult into a page of SkuItem entries with page counters and a has-more flag.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.ItemBaseInfo;
import com.alrarix.m.app.model.ItemListResult;

import java.util.ArrayList;
import java.util.List;

public class GoodsPage extends PageResult {

	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			// Any non-null input resets values to an empty list, even when it is not an
			// ItemListResult.
			values = new ArrayList<SkuItem>();
			if (object instanceof ItemListResult) {
				final ItemListResult value = (ItemListResult) object;
				pageIndex = value.page.currentPageNo;
				rows = value.page.currentPageNum;
				totalNum = value.page.totalNum;
				// Example: with totalNum 45 and numPerPage 20, page 2 gives 45 > 40, which is
				// true, and page 3 gives 45 > 60, which is false.
				hasMore = value.page.totalNum > value.page.numPerPage * value.page.currentPageNo;
				for (ItemBaseInfo item : (List<ItemBaseInfo>) value.itemBaseInfoList) {
					SkuItem goods = new SkuItem();
					goods.setValue(item);
					values.add(goods);
				}
			}
		}
	}
}
