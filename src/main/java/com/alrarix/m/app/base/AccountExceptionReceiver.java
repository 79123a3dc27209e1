/*
 * Shows one confirm dialog offering to log in again when an account-exception broadcast reaches a
 * TabActivity. The activity's tabChanging flag guards it: it is set before the dialog shows, then
 * cleared by LoginDialogCallback when a button is chosen or by DialogDismissListener when the
 * dialog closes. Repeat broadcasts are therefore ignored while a dialog is up.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.frame.DialogHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

final class AccountExceptionReceiver extends ActionReceiver {
    
    public void handleAccountException(TabActivity activity, Context context, Intent intent) {
        if ((null != activity) && !activity.tabChanging) {
            // No dialog is shown while the login page is already open.
            if (!ActivityStackManager.getInstance().isPageOpen("login")) {
                // 获取当前顶部的Activity
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                // The receiving activity is used when the stack manager has no top activity.
                if (null == topActivity) {
                    topActivity = activity;
                }
                activity.tabChanging = true;
                
                final String per = ResourceUtil.getString(R.string.relogin);
                
                DialogHelper.showConfirmDialog(topActivity, ResourceUtil.getString(R.string.account_exception_tip),
                        per, ResourceUtil.getString(R.string.cancel),
                        new LoginDialogCallback(this, activity, per)).setOnDismissListener(new DialogDismissListener(this, activity));
            }
        }
    }
    
    @Override
    public void onReceive(Object receiver, Context context, Intent intent) {
        handleAccountException((TabActivity)receiver, context, intent);
    }
}
