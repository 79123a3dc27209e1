/*
 * Holds the page, page size and collect flag for ItemBiz.submitPage. When loaded as a DataLoader
 * it returns ItemBiz.fetchItem's GoodsPage, which is null when the server returned no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.GoodsPage;
import com.alrarix.m.app.utils.DataLoader;

final class ItemFetchTask implements DataLoader
{
	final int page, pageSize, collectFlag;

	ItemFetchTask(int page, int pageSize, int collectFlag)
	{
		this.page = page;
		this.pageSize = pageSize;
		this.collectFlag = collectFlag;
	}

	public GoodsPage fetchItem()
	{
		return ItemBiz.fetchItem(page, pageSize, collectFlag);
	}

	@Override
	public Object loadData()
	{
		return fetchItem();
	}
}
