/*
 * Click listener whose only effect is dismissing the dialog it was built with.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {

	final SocialShareManager owner;
	final Dialog dialog;
	
	DismissClickListener(SocialShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
	
}
