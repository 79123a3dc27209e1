/*
 * Shows a phone-number prompt for arrival notices and sends the request through ItemDetailBiz. The
 * Dialog lives in a static field shared by all instances, so show builds a new one only when none
 * exists and otherwise does nothing. DialogDismissListener clears that field on dismiss, so the
 * next show starts fresh. The notice_me button goes through InputSubmitClickListener, which
 * receives this instance, the input field, the item id and the callback.
 */
package com.alrarix.m.app.modules.product;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.biz.ItemDetailBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

public class ArrivalNoticeDialog {
    // Only one arrival notice dialog is shown at a time; cleared on dismiss.
    static Dialog dialog;

    /**
     * Sends only while a dialog is open; after dismissal the call is dropped without feedback.
     */
    void submitArrivalNotice(final long id, final String phone, SimpleCallback callback) {
        if (dialog != null) {
            ItemDetailBiz.loadCollected(id, phone, callback);
        }
    }

    /**
     * Returns false and shows a toast both for empty input and for a number that
     * AppUtils.isPhoneValid rejects; only a non-empty, valid number returns true.
     */
    final boolean validatePhone(EditText input) {
        boolean valid = false;
        if (AppUtils.isEmpty(input)) {
            AppUtils.showToast(input.getContext(), ResourceUtil.getString(R.string.please_input_phone));
        } else {
            valid = AppUtils.isPhoneValid(input.getText().toString());
            if (!valid) {
                AppUtils.showToast(input.getContext(), ResourceUtil.getString(R.string.please_input_right_phone));
            }
        }
        return valid;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show(Context context, final long id, final SimpleCallback callback) {
        // Dialog creation touches views, so calls made off the main thread are logged and ignored.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            DebugLog.logError("show dialog must be in main thread !");
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.pop_dialog);
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.setCanceledOnTouchOutside(true);
            View content = LayoutInflater.from(context).inflate(R.layout.arrival_notice_dialog, null);
            final EditText input = (EditText)content.findViewById(R.id.input_num_edt);
            content.findViewById(R.id.notice_me).setOnClickListener(ListenerWrappers.wrapClickWithHandler(
                    new InputSubmitClickListener(this, input, id, callback), Analytics.getInstance(), "PDetailArrivalNotice"));
            // Prefill the phone number with the logged-in account
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            // The field stays empty when no user is logged in or the account is blank.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.account)) {
                input.setText(userInfo.account);
            }
            dialog.setContentView(content);
            dialog.show();
        }
    }
}
