/*
 * Handles a button press in the account-exception dialog. Any choice clears tabChanging; only the
 * button whose text equals per sends the user to login through ActivityStackManager.
 */
package com.alrarix.m.app.base;

import android.app.Dialog;

import com.frame.DialogListener;

class LoginDialogCallback implements DialogListener {
    
    final AccountExceptionReceiver receiver;
    final TabActivity activity;
    final String per;
    
    LoginDialogCallback(AccountExceptionReceiver receiver, TabActivity activity, String per) {
        this.receiver = receiver;
        this.activity = activity;
        this.per = per;
    }
    
    @Override
    public void onDialogAction(Dialog dialog, String text) {
        activity.tabChanging = false;
        // 登陆
        if (text.equals(per)) {
            ActivityStackManager.getInstance().navigateToLogin();
        }
    }
}
