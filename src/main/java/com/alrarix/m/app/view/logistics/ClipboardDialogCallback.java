/*
 * Listens to a confirm dialog and copies the stored text to the clipboard only when the action
 * string equals the expected button label.
 */
package com.alrarix.m.app.view.logistics;

import android.app.Dialog;

import com.frame.DialogListener;
import com.alrarix.m.app.utils.AppUtils;

class ClipboardDialogCallback implements DialogListener {
    final LogisticsHeaderItem header;
    final String expectedText;
    final String textToCopy;

    ClipboardDialogCallback(LogisticsHeaderItem header, String expectedText, String textToCopy) {
        this.header = header;
        this.expectedText = expectedText;
        this.textToCopy = textToCopy;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // Any other action, such as the cancel label, copies nothing; equals is called on action,
        // so action must be non-null.
        if (action.equals(expectedText)){
            AppUtils.copyToClipboard(textToCopy);
        }
    }
}
