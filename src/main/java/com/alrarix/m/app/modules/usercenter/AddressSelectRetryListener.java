/*
 * Click handler for the retry prompt shown by AddressSelectLoadTask. It calls loadAddresses on the
 * task's fragment.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class AddressSelectRetryListener implements View.OnClickListener {

	final AddressSelectLoadTask loadTask;
	
	AddressSelectRetryListener(AddressSelectLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public void onClick(View v) {
		loadTask.fragment.loadAddresses();
	}
	
}
