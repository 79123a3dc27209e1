/*
 * Dismiss listener that takes no action when its dialog closes.
 */
package com.alrarix.m.app.utils;

import android.content.DialogInterface;

class NoOpDismissListener implements DialogInterface.OnDismissListener {
	
	final CommentInputViewManager manager;

	NoOpDismissListener(CommentInputViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
