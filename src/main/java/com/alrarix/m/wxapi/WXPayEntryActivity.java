package com.alrarix.m.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.EventBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer to a payment: "wechatPaymentResult" when paid,
 * "NotificationWXSendFail" otherwise.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent event;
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
