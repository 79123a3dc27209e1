/*
 * Handles the button pressed in the scanned-text dialog: a matching copy action copies the
 * fragment's full result text to the clipboard, and scanning then restarts whenever a capture
 * handler exists.
 */
package com.alrarix.m.app.modules.scanner;

import android.app.Dialog;

import com.frame.DialogListener;
import com.alrarix.m.app.utils.AppUtils;

class CopyTextListener implements DialogListener
{
	final ScannerFragment fragment;
	final String copyLabel;
	
	CopyTextListener(ScannerFragment instance, String label)
	{
		fragment = instance;
		copyLabel = label;
	}
	
	@Override
	public void onDialogAction(Dialog dialog, String action) {
		if (copyLabel.equals(action))
		{
			AppUtils.copyToClipboard(fragment.resultText);
		}
	
		if (fragment.captureHandler != null)
		{
			fragment.captureHandler.restartScanning();
		}
	}

}
