/*
 * Click listener that dismisses its dialog and then navigates. A ShareInfo with showTips set and a
 * non-empty shortDesc opens that shortDesc; otherwise the "helpcenter-invitation" page opens with
 * no parameters.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.navigation.Navigator;

class ShareLinkClickListener implements OnClickListener {

	final SocialShareManager owner;
	final Dialog dialog;
	final ShareInfo info;
	final Activity activity;
	
	ShareLinkClickListener(SocialShareManager owner, Dialog dialog, final ShareInfo info, final Activity activity) {
		this.owner = owner;
		this.dialog = dialog;
		this.info = info;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		// Both conditions must hold, so showTips true with a null shortDesc still falls back.
		if (info.showTips && !TextUtils.isEmpty(info.shortDesc)) {
			Navigator.getInstance().open(this.activity, info.shortDesc);
		} else {
			Navigator.getInstance().openWithParams(this.activity, "helpcenter-invitation", null);
		}
	}

}
