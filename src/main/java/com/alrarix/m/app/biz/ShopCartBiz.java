/*
 * Fetches the shopping cart's item count with one network request, and offers a loader that passes
 * a task and the callback to the inherited runTask on the default executor.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.api.model.request.CartCountRequest;
import com.alrarix.m.app.api.model.result.CartCountResult;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;

public class ShopCartBiz extends BaseBiz {
	public ShopCartBiz(Context context) {
		super(context);
	}

	final Integer getCartCount() {
		CartCountRequest request = new CartCountRequest();
		NetClient.getInstance().execute(request);
		// The result is read only after execute returns, so execute must have finished the request
		// by then.
		CartCountResult result = (CartCountResult) request.getResult();
		return result.value;
	}

	public void loadCartCount(Callback callback) {
		runTask(callback, new LoadCartCountTask(this), ExecutorHolder.DEFAULT);
	}
}
