/*
 * Click listener that holds only a dialog and dismisses it on any click.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissOnlyListener implements OnClickListener {

	final Dialog dialog;

	DismissOnlyListener(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
