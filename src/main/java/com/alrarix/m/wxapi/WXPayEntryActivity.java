/*
 * Reuses WXEntryActivity's intent handling and lifecycle, but reads every response as a payment
 * result.
 */
package com.alrarix.m.wxapi;

import android.content.Intent;

import com.frame.EventBus;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat starts this screen with its answer to a payment: "wechatPaymentResult" when paid,
 * "NotificationWXSendFail" otherwise.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        Intent event;
        // There is no SendAuth check here, so any response counts as a payment. Failures share
        // NotificationWXSendFail with shares, and errorId carries WeChat's code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            event = new Intent("wechatPaymentResult");
        } else {
            event = new Intent("NotificationWXSendFail");
            event.putExtra("errorId", resp.errCode);
            event.putExtra("errorMessage", resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户中途取消" : resp.errStr);
        }
        EventBus.getInstance().post(event);
    }
}
