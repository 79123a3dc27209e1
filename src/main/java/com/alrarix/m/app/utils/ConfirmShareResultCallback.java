/*
 * Login result handler for ConfirmShareClickListener. It opens the owner's share popup only when
 * login succeeded and otherwise does nothing.
 */
package com.alrarix.m.app.utils;

import com.alrarix.m.app.base.LoginCallback;

class ConfirmShareResultCallback implements LoginCallback {

	final ConfirmShareClickListener outer;
	
	ConfirmShareResultCallback(final ConfirmShareClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onLoginResult(boolean success) {
		if (success) {
			outer.owner.showSharePopup(outer.activity, outer.info);
		}
	}
	
}
