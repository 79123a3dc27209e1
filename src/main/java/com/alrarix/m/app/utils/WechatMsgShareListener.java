/*
 * Click handler for the share dialog's channel-0 option. It closes the dialog, marks both the
 * owner's pending share and the owner's shareMode as channel 0, and then passes the pending share
 * to ShareBiz.share with the stored activity.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.alrarix.m.app.biz.ShareBiz;

/**
 * Chooses channel 0 (WeChat friend) and starts the share. It relies on owner.pendingShare being non-null, or it
 * throws.
 */
class WechatMsgShareListener implements OnClickListener {

	final SocialShareManager owner;
	final Dialog dialog;
	final Activity activity;
	
	WechatMsgShareListener(SocialShareManager owner, Dialog dialog, final Activity activity) {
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
		// channel 0.
		this.owner.pendingShare.channelType = 0;
		this.owner.shareMode = 0;
		ShareBiz.share(this.activity, owner.pendingShare);
	}
	
}
