/*
 * Handles the address load for AddressSelectFragment. Loading is shown in onStart, the results
 * replace addressPage's results and the items are redrawn on success, and onFinish completes the
 * refresh and hides loading.
 */
package com.alrarix.m.app.modules.usercenter;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class AddressSelectLoadTask extends SimpleCallback {

	final AddressSelectFragment	fragment;
	
	AddressSelectLoadTask(AddressSelectFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LoadingHelper.showLoading(fragment, true);
	}
	
	public void onLoaded(PagedList result) {
		fragment.addressPage.results = result.results;
		fragment.refreshItems();
	}
	
	@Override
	public void onError(Exception e) {
		super.onError(e);
		// An ApiException only shows a retry toast. An AppException shows the no-network prompt
		// with a retry click only when no items are listed yet. Other exceptions get nothing
		// beyond super.onError.
		if (e instanceof ApiException){
			ApiException ae = (ApiException)e;
			AppUtils.showToast(fragment.getActivity(), "加载失败，请重试");
		} else if (e instanceof AppException){
			if (fragment.items.size() <= 0){
				fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new AddressSelectRetryListener(this)));
			}
		}
	}
	
	@Override
	public void onResult(Object result) {
		onLoaded((PagedList)result);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		fragment.completeRefresh();
		LoadingHelper.hideLoading(fragment);
	}
	
}
