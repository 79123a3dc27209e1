/*
 * Click handler for the share dialog's channel-1 option. It closes the dialog, marks both the
 * owner's pending share and the owner's shareMode as channel 1, and then passes the pending share
 * to ShareBiz.share with the stored activity.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.alrarix.m.app.biz.ShareBiz;

/**
 * Chooses channel 1 (WeChat moments) and starts the share. It relies on owner.pendingShare being non-null, or it
 * throws.
 */
class WechatMomentsShareListener implements OnClickListener {

	final SocialShareManager owner;
	final Dialog dialog;
	final Activity activity;
	
	WechatMomentsShareListener(SocialShareManager owner, Dialog dialog, final Activity activity) {
		this.owner = owner;
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it closes even if a null pending share makes the next
		// line throw.
		this.dialog.dismiss();
		// Both the share info and the manager's mode are set so the result receivers report
		// channel 1.
		this.owner.pendingShare.channelType = 1;
		this.owner.shareMode = 1;
		ShareBiz.share(this.activity, owner.pendingShare);
	}
	
}
