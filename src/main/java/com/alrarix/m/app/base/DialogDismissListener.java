/*
 * Clears the TabActivity's tabChanging flag whenever the account-exception dialog is dismissed,
 * however it was closed, so later broadcasts can show the dialog again.
 */
package com.alrarix.m.app.base;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    
    final AccountExceptionReceiver receiver;
    final TabActivity activity;
    
    DialogDismissListener(AccountExceptionReceiver receiver, TabActivity activity) {
        this.receiver = receiver;
        this.activity = activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.tabChanging = false;
    }
}
