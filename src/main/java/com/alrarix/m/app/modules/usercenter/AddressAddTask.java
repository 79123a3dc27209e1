/*
 * Reacts to the add-address request started by AddressEditFragment: onStart shows a loading
 * indicator, onResult hands the created ReceiverAddress to onAddSuccess, onError lets the fragment
 * show the failure, and onFinish hides the indicator. On success the new address is broadcast
 * under NotificationAddressDidAdd, and then the user goes either to an address-management page
 * that is already open or back to the caller with the address as the activity result.
 */
package com.alrarix.m.app.modules.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.HashMap;

class AddressAddTask extends SimpleCallback {

	final AddressEditFragment	fragment;
	
	AddressAddTask(AddressEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LoadingHelper.showLoading(fragment, true);
	}
	
	public void onAddSuccess(ReceiverAddress addressInfo) {
		AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.add_shoping_cart_success));
		
		Intent intent = new Intent("NotificationAddressDidAdd");
        intent.putExtra("AddressModelUserInfoKey", addressInfo);
        fragment.getActivity().sendBroadcast(intent);

        	//如果需要跳转到原页面 则带上参数
        if(ActivityStackManager.getInstance().isPageOpen("recaddrmanage")){
            HashMap extraParams = new HashMap();
            extraParams.put("_retrospect", "true");
            Navigator.getInstance().openWithParams(fragment.getActivity(), "recaddrmanage", extraParams);
        }else{
        	Intent returnIntent = new Intent();
	        Bundle bundle = new Bundle();  
	        bundle.putSerializable("addressinfo", addressInfo);
	        returnIntent.putExtras(bundle);
	        fragment.setResultAndFinish(Activity.RESULT_OK, returnIntent);
	        fragment.goBack();
        }
	}
	
	@Override
	public void onError(Exception e) {
		super.onError(e);
		fragment.showError(e);
	}
	
	@Override
	public void onResult(Object result) {
		// The cast assumes the request yields a ReceiverAddress. Any other type throws
		// ClassCastException here.
		onAddSuccess((ReceiverAddress)result);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingHelper.hideLoading(fragment);
	}
	
}
