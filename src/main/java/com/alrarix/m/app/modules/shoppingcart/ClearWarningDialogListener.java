/*
 * Listener for the one-button alert that DeleteClickListener shows when nothing is selected; it
 * holds the parent listener but acts on no button.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.app.Dialog;

import com.frame.DialogListener;

/**
 * 删除提示Dialog，确认后不做处理
 */
class ClearWarningDialogListener implements DialogListener {

	final DeleteClickListener deleteListener;

	ClearWarningDialogListener(DeleteClickListener parent) {
		this.deleteListener = parent;
	}

	@Override
	public void onDialogAction(Dialog dialog, String identifier) {
	}
}
