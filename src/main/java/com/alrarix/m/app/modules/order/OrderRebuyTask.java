/*
 * Callback for reordering from the detail fragment. It shows a loading indicator and opens the
 * shoppingcart page on success. On failure it shows the result message, and for one result code it
 * still opens the cart.
 */
package com.alrarix.m.app.modules.order;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.HashMap;

class OrderRebuyTask extends SimpleCallback {
	final OrderDetailFragment fragment;
	
	OrderRebuyTask(OrderDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		LoadingHelper.showLoading(fragment, true);
	}

	public void onRebuyResult(OperationResult result) {
		if (result.isSuccess) {
			// The cart is opened with an empty parameter map.
			HashMap<String, Object> params = new HashMap<String, Object>();
			Navigator.getInstance().openWithParams(fragment.getActivity(), "shoppingcart", params);
		} else {
			// Result code 15000203 opens the cart just as success does, but the message toast
			// below is still shown afterwards.
			if (result != null && result.resultCode == 15000203) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				Navigator.getInstance().openWithParams(fragment.getActivity(), "shoppingcart", params);
			}
			AppUtils.showToast(fragment.getActivity(), result.resultMsg);
		}
	}

	@Override
	public void onError(Exception e) {
		AppUtils.showErrorToast(
				fragment.getActivity(),
				e,
				ResourceUtil.getString(R.string.rebug_error));
	}

	@Override
	public void onResult(Object result) {
		onRebuyResult((OperationResult)result);
	}
	
	@Override
	public void onFinish() {
		// Hides the indicator and ends the fragment's refresh state on finish.
		LoadingHelper.hideLoading(fragment);
		fragment.completeRefresh();
	}
}
