/*
 * Login result handler for ConfirmLinkClickListener. On success it shows the owning
 * SocialShareManager's share popup, and on failure it does nothing.
 */
package com.alrarix.m.app.utils;

import com.alrarix.m.app.base.LoginCallback;

class ConfirmLinkResultCallback implements LoginCallback {

	final ConfirmLinkClickListener outer;
	
	ConfirmLinkResultCallback(final ConfirmLinkClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onLoginResult(boolean success) {
		if (success) {
			outer.owner.showSharePopup(outer.activity, outer.info);
		}
	}
}
