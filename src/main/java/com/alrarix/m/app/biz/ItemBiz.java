/*
 * Static entry points for collected goods. submitPage and submitById wrap their arguments in an
 * ItemFetchTask or FlagCheckTask and pass them, with the callback, to BaseBiz.request on the
 * common executor. The tasks call back into fetchItem and checkFlag, which send a request through
 * ApiClient and map its getData() result.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.api.request.CancelCollectRequest;
import com.alrarix.m.app.api.request.CollectedGoodsListRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.GoodsPage;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.ItemListResult;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

public class ItemBiz extends BaseBiz
{
	public static void submitById(final SimpleCallback callback, final long id)
	{
		// The callback receives the Boolean from checkFlag, which reflects a CancelCollectRequest.
		FlagCheckTask task=new FlagCheckTask(id);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	public static void submitPage(final SimpleCallback callback, int page, int pageSize, int collectFlag) {
		// collectFlag is passed unchanged into CollectedGoodsListRequest.
		ItemFetchTask task=new ItemFetchTask(page,pageSize,collectFlag);
		request(callback, task, ExecutorHolder.commonExecutor);
	}

	static GoodsPage fetchItem(int page, int pageSize, int collectFlag) {

		CollectedGoodsListRequest request = new CollectedGoodsListRequest(page,pageSize,collectFlag);
		ApiClient.getInstance().send(request);
		ItemListResult result = (ItemListResult) request.getData();

		GoodsPage gp=new GoodsPage();
		// setValue runs even on null data, but that GoodsPage is then discarded and null is
		// returned.
		gp.setValue(result);
		return result == null ? null : gp;
	}

	static boolean checkFlag(long id) {

		CancelCollectRequest request = new CancelCollectRequest(id);
		ApiClient.getInstance().send(request);
		BooleanValue result = (BooleanValue) request.getData();
		// True only when a response came back with a true value.
		return result != null && result.value;
	}
}
