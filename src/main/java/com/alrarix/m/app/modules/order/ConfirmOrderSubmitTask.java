/*
 * Callback for the order-submission request from the confirm-order fragment. It wraps the request
 * in the fragment's loading indicator and reports failures as a toast. On a result it marks the
 * fragment as loading, disables pull-down and reattaches the bottom view. When the returned order
 * id is non-empty, it also opens the gotopay page with that id and a back target, then rebuilds
 * the fragment's items.
 */
package com.alrarix.m.app.modules.order;

import android.text.TextUtils;
import android.view.View;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.HashMap;

class ConfirmOrderSubmitTask extends SimpleCallback {
	final ConfirmOrderFragment fragment;
	
	ConfirmOrderSubmitTask(ConfirmOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		super.onFinish();
		LoadingHelper.showLoading(fragment);
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		AppUtils.showErrorToast(
				fragment.getActivity(),
		        e,
		        ResourceUtil.getString(R.string.commont_requst_error));
	}

	@Override
	public void onResult(Object result) {
		onOrderSubmitted((String) result);
	}
	
	public void onOrderSubmitted(String result) {
	    super.onResult(result);
	    fragment.loading =true;
            fragment.setPullDownEnabled(false);
            if (fragment.bottomView != null) {
                fragment.setBottomView((View) fragment.bottomView);
            }
			// An empty order id skips navigation, but the items are still rebuilt below.
			if (!TextUtils.isEmpty(result)) {
			    HashMap<String, String> params = new HashMap<String, String>();
			    params.put("orderid", result);
			    params.put("showordersuccess", "true");
	        	// The back target is chosen in this order: the fragment's own backIdentifier if
	        	// set; otherwise, when submitItems is non-empty, the page one step back in the
	        	// activity stack (left out if blank); otherwise shoppingcart.
	        	if (fragment.backIdentifier != null) {
	        		params.put("backidentifier", fragment.backIdentifier);
	        	} else if (fragment.submitItems != null && fragment.submitItems.size() != 0) {
	        		String identifier = ActivityStackManager.getInstance().getPreviousPageName(fragment.getActivity(), 1);
	        		if (!TextUtils.isEmpty(identifier)) {
	        			params.put("backidentifier", identifier);
	        		}
	        	} else {
	        		params.put("backidentifier", "shoppingcart");
	        	}
	        	Navigator.getInstance().openWithFragment(fragment.getActivity(), null, "gotopay", 0, params);
			}
			
			fragment.buildItems();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingHelper.hideLoading(fragment);
	}
}
