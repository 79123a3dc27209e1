/*
 * On dismissal clears the static ArrivalNoticeDialog.dialog, so the next show call builds a new
 * dialog instead of doing nothing.
 */
package com.alrarix.m.app.modules.product;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final ArrivalNoticeDialog owner;

    DialogDismissListener(ArrivalNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ArrivalNoticeDialog.dialog = null;
    }
}
