/*
 * On the logout dialog's confirm button, starts the logout through AccountBiz.dispatch2 with a
 * LogoutResultCallback that holds this listener and reaches the setting fragment through its
 * fragment field; other buttons do nothing.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.AccountBiz;

class LogoutDialogListener implements DialogListener {

    final SettingFragment fragment;

    LogoutDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String text) {
        if (text.equals(ResourceUtil.getString(R.string.confirm))) {
            AccountBiz.dispatch2(new LogoutResultCallback(this));
        }
    }

}
