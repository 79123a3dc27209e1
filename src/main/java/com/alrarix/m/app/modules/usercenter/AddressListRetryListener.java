/*
 * Click handler for the retry prompt shown by AddressListLoadTask. It reloads addresses through
 * the task's fragment.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class AddressListRetryListener implements View.OnClickListener {

	final AddressListLoadTask loadTask;
	
	AddressListRetryListener(AddressListLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public void onClick(View v) {
		loadTask.fragment.loadAddresses();
	}
	
}
