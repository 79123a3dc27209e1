/*
 * Click listener that first dismisses a dialog and then forwards the same view to an optional
 * wrapped listener. A null listener leaves dismissal as the only effect.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissAndRunListener implements OnClickListener {

	final Dialog dialog;
	final OnClickListener listener;
	
	DismissAndRunListener(final Dialog dialog, final OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		if (this.listener != null) {
			this.listener.onClick(v);
		}
	}
	
}
