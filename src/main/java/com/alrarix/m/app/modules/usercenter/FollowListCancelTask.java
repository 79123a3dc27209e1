/*
 * Tracks the request that unfollows one item. A loading indicator runs from onStart to onFinish, a
 * true result removes that item's cell and shows a success toast, and an error shows an error
 * toast built with the cancel_error string.
 */
package com.alrarix.m.app.modules.usercenter;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.usercenter.FollowCellItem;

class FollowListCancelTask extends SimpleCallback {

	final FollowListFragment	fragment; 
	final FollowCellItem		item;
	
	FollowListCancelTask(FollowListFragment fragment, FollowCellItem item) {
		this.fragment = fragment;
		this.item = item;
	}
	
	@Override
	public void onStart() {
		LoadingHelper.showLoading(fragment, true);
	}
	
	public void onCancelSuccess(Boolean result) {
		// A false result leaves the list unchanged. A null result would throw when unboxed here.
		if (result) {
			fragment.tableController.remove(item);
			AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.cancel_success));
		}
	}
	
	@Override
	public void onError(Exception e) {
		AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.cancel_error));
	}
	
	@Override
	public void onResult(Object result) {
		onCancelSuccess((Boolean)result);
	}
	
	@Override
	public void onFinish() {
		LoadingHelper.hideLoading(fragment);
		fragment.isLoggedIn();
	}
	
}
