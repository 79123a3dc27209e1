/*
 * Callback for the request that loads an OrderFee into the confirm-order fragment. It shows the
 * fragment's loading indicator at start and hides it at finish. On failure it shows an error
 * toast, but only while the fragment is alive. On a result it copies the fee items and, when
 * points are on, the used point count into the fragment before rebuilding its items.
 */
package com.alrarix.m.app.modules.order;

import android.text.TextUtils;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OrderFee;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class ConfirmOrderLoadTask extends SimpleCallback {
	final ConfirmOrderFragment fragment;
	
	ConfirmOrderLoadTask(ConfirmOrderFragment fragment) {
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
	    if (fragment.isAlive()) {
	    	AppUtils.showErrorToast(
					fragment.getActivity(),
			        e,
			        ResourceUtil.getString(R.string.commont_requst_error));
	    }
	}

	@Override
	public void onResult(Object result) {
		onOrderFeeLoaded((OrderFee) result);
	}
	
	public void onOrderFeeLoaded(OrderFee result) {
	    super.onResult(result);
	    // A null result changes nothing and skips buildItems.
	    if (result != null) {
	    	fragment.orderInfo.orderFeeItem = result.orderFeeItem;
	    	try {
	    		// A blank or unparsable usedIntegral leaves integralToUse at its previous value.
	    		// The failure is logged rather than rethrown, so buildItems below still runs.
	    		if (fragment.useIntegral && !TextUtils.isEmpty(StringUtil.nullToEmpty(result.usedIntegral))) {
					fragment.integralToUse = Long.parseLong(result.usedIntegral);
				}
			} catch (Throwable e) {
				DebugLog.logException(e);
			} 
	    	fragment.buildItems();
	    }
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingHelper.hideLoading(fragment);
	}
}
