/*
 * Dialog handler that closes the dialog and hands the card code to the item's copyAndToast, but
 * only when the action equals the expected tag.
 */
package com.alrarix.m.app.view.order;

import android.app.Dialog;

import com.frame.DialogListener;

class GuaGuaKaConfirmListener implements DialogListener {
    final GuaGuaKaItem item;
    final String expectedTag;
    final String code;

    GuaGuaKaConfirmListener(final GuaGuaKaItem guaGuaKaItem, final String tag, final String cardCode) {
        this.item = guaGuaKaItem;
        this.expectedTag = tag;
        this.code = cardCode;
    }

    @Override
    public void onDialogAction(final Dialog dialog, final String action) {
        // The dialog is closed before the check, so every action dismisses it.
        dialog.cancel();
        if (action.equals(this.expectedTag)) {
            item.copyAndToast(this.code);
        }
    }
}
