/*
 * Click handler that closes its dialog and then requires login through LoginCallbackManager. Only
 * when ConfirmShareResultCallback hears of a successful login does the owner's share popup open,
 * using the activity and ShareInfo captured here.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.entity.ShareInfo;

class ConfirmShareClickListener implements OnClickListener {

	final SocialShareManager owner;
	final Dialog dialog;
	final Activity activity;
	final ShareInfo info;
	
	ConfirmShareClickListener(SocialShareManager owner, Dialog dialog, final Activity activity, final ShareInfo info) {
		this.owner = owner;
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		LoginCallbackManager.getInstance().requireLogin(new ConfirmShareResultCallback(this), this.activity);
	}
	
}
