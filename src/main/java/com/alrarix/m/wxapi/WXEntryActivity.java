/*
 * The entry screen WeChat opens to deliver the result of a share or a login. The screen passes the
 * intent to the WeChat API, which dispatches the response to onReq or onResp, and then the screen
 * closes at once. A response becomes an EventBus event, chosen by whether it is a login
 * (SendAuth.Resp) or anything else.
 */
package com.alrarix.m.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.EventBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer to a share or a login, which goes on as the app's
 * events: a login as "wechatOAuthResult" (with "wechatOAuthCode" unless the user refused), a
 * share as "socialShareResult" or "NotificationWXSendFail".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // The screen only relays the response, so it finishes as soon as the intent has been
        // handed to the API.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this);
        finish();
    }

    /**
     * Requests that WeChat sends to this app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent event;
        // A failed or refused login still posts wechatOAuthResult, only without the code extra, so
        // listeners must check that the extra is present.
        if (resp instanceof SendAuth.Resp) {
            event = new Intent("wechatOAuthResult");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                event.putExtra("wechatOAuthCode", ((SendAuth.Resp) resp).code);
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            event = new Intent("socialShareResult");
        } else {
            event = new Intent("NotificationWXSendFail");
            event.putExtra("errorId", resp.errCode);
            // Unlike the Weibo screen, errorId keeps WeChat's own code even on a cancel; only the
            // message is replaced.
            event.putExtra("errorMessage", resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户中途取消" : resp.errStr);
        }
        EventBus.getInstance().post(event);
    }
}
