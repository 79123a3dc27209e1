/*
 * Tracks the edit-address request of AddressEditFragment. A loading indicator spans onStart to
 * onFinish, errors go to the fragment, and success shows a toast, broadcasts
 * NotificationAddressDidEdit and leaves the page.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class AddressEditTask extends SimpleCallback {

	final AddressEditFragment	fragment;
	
	AddressEditTask(AddressEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LoadingHelper.showLoading(fragment, true);
	}
	
	public void onEditSuccess(Boolean result) {
		AppUtils.showToast(fragment.getActivity(), "修改成功");
		
		Intent intent = new Intent("NotificationAddressDidEdit");
        // The broadcast carries the fragment's own addressInfo, because the request itself returns
        // only a Boolean.
        intent.putExtra("AddressModelUserInfoKey", fragment.addressInfo);
        fragment.getActivity().sendBroadcast(intent);
        fragment.goBack();
	}
	
	@Override
	public void onError(Exception e) {
		super.onError(e);
		fragment.showError(e);
	}
	
	@Override
	public void onResult(Object result) {
		onEditSuccess((Boolean)result);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingHelper.hideLoading(fragment);
	}
	
}
