/*
 * Handles the answer to an app-store rating prompt. Choosing the button whose text equals expected
 * opens the market through ActivityStackManager; any other choice only logs the refusal. Either
 * way, value is saved under give_high_praise.
 */
package com.alrarix.m.app.base;

import android.app.Dialog;

import com.frame.DialogListener;
import com.alrarix.m.app.utils.SystemSettings;

class AppstoreRatingCallback implements DialogListener {
    
    final ActivityStackManager session;
    final String expected;
    final String value;
    
    AppstoreRatingCallback(ActivityStackManager session, String expected, String value) {
        this.session = session;
        this.expected = expected;
        this.value = value;
    }
    
    @Override
    public void onDialogAction(Dialog dialog, String text) {
        if (text.equals(expected)) {
            session.openMarket();
            
            // 统计
            Analytics.logEvent("OListAppstoreYES");
        } else {
            // 统计
            Analytics.logEvent("OListAppstoreNO");
        }
        // 保存标记
        SystemSettings.getInstance().putString("give_high_praise", value);
    }
}
