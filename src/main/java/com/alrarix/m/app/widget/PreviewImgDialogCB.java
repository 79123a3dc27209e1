/*
 * Callback for an image preview dialog: a delete click at a position, and the dialog's dismissal.
 */
package com.alrarix.m.app.widget;

import android.content.DialogInterface;

public interface PreviewImgDialogCB {
	public void onDelBtnClick(int position);
	public void onDialogDismiss(DialogInterface dialog);
}
