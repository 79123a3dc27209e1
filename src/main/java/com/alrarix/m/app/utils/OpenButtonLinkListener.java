/*
 * Click listener that opens the award info's buttonLink through the Navigator singleton in the
 * given activity. A null or empty link makes the click do nothing.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.alrarix.m.app.entity.AwardDialogInfo;
import com.alrarix.m.app.navigation.Navigator;

final class OpenButtonLinkListener implements OnClickListener {

	final AwardDialogInfo info;
	final Activity activity;
	
	OpenButtonLinkListener(final AwardDialogInfo info, final Activity activity) {
		this.info = info;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(this.info.buttonLink)) {
			Navigator.getInstance().open(this.activity, this.info.buttonLink);
		}
	}
}
