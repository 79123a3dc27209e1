/*
 * Handles the address-list load. It shows loading in onStart, copies the loaded page's results
 * into the fragment's addressPage and redraws the items, and in onFinish completes the refresh and
 * hides loading.
 */
package com.alrarix.m.app.modules.usercenter;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class AddressListLoadTask extends SimpleCallback {

	final AddressListFragment	fragment;
	
	AddressListLoadTask(AddressListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LoadingHelper.showLoading(fragment, true);
	}
	
	public void onLoaded(PagedList result) {
		// Assignment replaces the earlier results rather than appending to them.
		fragment.addressPage.results = result.results;
		fragment.refreshItems();
	}
	
	@Override
	public void onError(Exception e) {
		super.onError(e);
		// An ApiException only produces a retry toast. An AppException shows the no-network prompt
		// with a retry click, and only when the list is empty, so rows already shown stay visible.
		// Other exceptions get nothing beyond super.onError.
		if (e instanceof ApiException){
			ApiException ae = (ApiException)e;
			AppUtils.showToast(fragment.getActivity(), "加载失败，请重试");
		} else if (e instanceof AppException){
			if (fragment.items.size() <= 0){
				fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new AddressListRetryListener(this)));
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
