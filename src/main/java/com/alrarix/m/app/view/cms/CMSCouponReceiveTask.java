/*
 * Callback for the coupon request, tied to the Activity held by its login callback. onStart shows
 * loading, onFinish hides it, and the outcome is reported as a toast.
 */
package com.alrarix.m.app.view.cms;

import com.frame.LoadingHelper;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.BagAndCardInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.frame.ResourceUtil;

class CMSCouponReceiveTask extends SimpleCallback{
    final CMSCouponLoginCallback parent;

    CMSCouponReceiveTask(CMSCouponLoginCallback parent){
        this.parent = parent;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(parent.activity, true);
    }

	public void onCouponReceived(
			BagAndCardInfo bagAndCardInfo) {
		 if(bagAndCardInfo!=null){
             AppUtils.showToast(parent.activity, ResourceUtil.getString(R.string.receive_coupon_success));
         }else{
             AppUtils.showToast(parent.activity, ResourceUtil.getString(R.string.receive_coupon_failed));
         }
	}

	@Override
    public void onError(Exception ex) {
         // The error toast gets the exception together with the failure text.
         AppUtils.showErrorToast(parent.activity, ex, ResourceUtil.getString(R.string.receive_coupon_failed));
    }

	@Override
	public void onResult(Object result) {
		 // The result is cast to BagAndCardInfo, and a null result shows the failure toast rather
		 // than the success one.
		 onCouponReceived((BagAndCardInfo)result);
	}

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(parent.activity);
    }
}
