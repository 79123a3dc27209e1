/*
 * Click handler for one option of a share dialog. It dismisses the dialog, sets the manager's
 * pending share to channel type 3, records 3 as the share mode, and passes the pending share to
 * ShareBiz.share.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.alrarix.m.app.biz.ShareBiz;

class ChooseStatusThreeListener implements OnClickListener {

	final SocialShareManager owner;
	final Dialog dialog;
	final Activity activity;
	
	ChooseStatusThreeListener(SocialShareManager owner, Dialog dialog, final Activity activity) {
		this.owner = owner;
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.owner.pendingShare.channelType = 3;
		this.owner.shareMode = 3;
		ShareBiz.share(this.activity, owner.pendingShare);
	}
	
}
