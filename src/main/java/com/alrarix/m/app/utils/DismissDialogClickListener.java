/*
 * Click listener that dismisses the dialog given at construction; the manager it also holds plays
 * no part in the click.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	final CommentInputViewManager manager;
	final Dialog dialog;

	DismissDialogClickListener(CommentInputViewManager manager, Dialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
