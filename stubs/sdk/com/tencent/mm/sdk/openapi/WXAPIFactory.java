// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat not rebuilt):
// WeChat is not installed unless a test sets `answer`; then each request is "answered" with that
// code the way WeChat does it, by starting the app's <package>.wxapi.WXEntryActivity (for a pay
// WXPayEntryActivity), whose handleIntent hands the answer on. Requests are kept in `sent`.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** Every request passed to sendReq, for tests to read. */
    public static final List<BaseReq> sent = new ArrayList<BaseReq>();
    /** WeChat's answer (a BaseResp.ErrCode) to the requests; null = WeChat is not installed. */
    public static Integer answer;
    /** The code WeChat answers a login with, which names the WeChat account; null = a new one per request. */
    public static String authCode;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return answer != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                return answer != null;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                // The real isWXAppSupportAPI checks the installed WeChat's version; here it
                // follows the same answer flag as isWXAppInstalled.
                return answer != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                if (answer == null) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName()
                        + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("_wxapi_errcode", answer.intValue());
                intent.putExtra("_wxapi_transaction", req.transaction);
                if (req instanceof SendAuth.Req) {
                    intent.putExtra("_wxapi_auth_state", ((SendAuth.Req) req).state);
                    // Unlike a real login code from WeChat, this one is made up: without authCode
                    // the third request sent gives "wx3".
                    intent.putExtra("_wxapi_auth_code", authCode != null ? authCode : "wx" + sent.size());
                } else if (req instanceof PayReq) {
                    intent.putExtra("_wxapi_pay_prepayid", ((PayReq) req).prepayId);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_errcode")) {
                    return false;
                }
                BaseResp resp;
                if (intent.hasExtra("_wxapi_auth_state")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.state = intent.getStringExtra("_wxapi_auth_state");
                    resp = auth;
                } else if (intent.hasExtra("_wxapi_pay_prepayid")) {
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra("_wxapi_pay_prepayid");
                    resp = pay;
                } else {
                    resp = new SendMessageToWX.Resp();
                }
                resp.errCode = intent.getIntExtra("_wxapi_errcode", BaseResp.ErrCode.ERR_SENT_FAILED);
                resp.transaction = intent.getStringExtra("_wxapi_transaction");
                if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                    ((SendAuth.Resp) resp).code = intent.getStringExtra("_wxapi_auth_code");
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
