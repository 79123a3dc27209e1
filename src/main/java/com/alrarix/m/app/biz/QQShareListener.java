/*
 * Acts as the QQ share listener for the Tencent SDK: each callback turns the outcome into an
 * Intent and posts it on the shared EventBus. A success is posted as "socialShareResult" with no
 * extras.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;

import com.frame.EventBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Relays QQ share results through EventBus. Both cancel and error post
 * "NotificationQQSendFail", with errorId -2 marking a cancel.
 */
final class QQShareListener implements IUiListener {
    @Override
    public void onCancel() {
        Intent data = new Intent("NotificationQQSendFail");
        data.putExtra("errorId", -2);
        data.putExtra("errorMessage", "用户中途取消");
        EventBus.getInstance().post(data);
    }

    @Override
    public void onComplete(Object response) {
        Intent intent = new Intent("socialShareResult");
        EventBus.getInstance().post(intent);
    }

    @Override
    public void onError(UiError uiError) {
        Intent data = new Intent("NotificationQQSendFail");
        // The error code and message are copied unchanged from the SDK's UiError.
        data.putExtra("errorId", uiError.errorCode);
        data.putExtra("errorMessage", uiError.errorMessage);
        EventBus.getInstance().post(data);
    }
}
