/*
 * Submits an arrival-notice request from the dialog's phone input. When owner.validatePhone
 * accepts the field, the dialog is dismissed and the trimmed text is sent with the stored item id
 * and callback. Otherwise nothing happens here and the dialog stays open.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;
import android.widget.EditText;

import com.alrarix.m.app.utils.SimpleCallback;

class InputSubmitClickListener implements View.OnClickListener {
    final ArrivalNoticeDialog owner;
    final EditText input;
    final long itemId;
    final SimpleCallback callback;

    InputSubmitClickListener(ArrivalNoticeDialog arrivalNoticeDialog, EditText editText, long itemId, SimpleCallback simpleCallback) {
        this.owner = arrivalNoticeDialog;
        this.input = editText;
        this.itemId = itemId;
        this.callback = simpleCallback;
    }

    @Override
    public void onClick(View view) {
        if (owner.validatePhone(this.input)) {
            owner.dismiss();
            owner.submitArrivalNotice(this.itemId, this.input.getText().toString().trim(), this.callback);
        }
    }
}
