/*
 * Receives the payment result broadcast for PaymentBiz and reports it on biz.callback. The
 * "wechatPaymentResult" action becomes onResult(null), and "NotificationWXSendFail" becomes
 * onError with code 1 and the pay_fail message.
 */
package com.alrarix.m.app.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.api.ApiException;

class WechatPayReceiver extends ActionReceiver<PaymentBiz> {

    final PaymentBiz biz;

    WechatPayReceiver(PaymentBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onReceive(PaymentBiz biz, Context context, Intent intent) {
        String action = intent.getAction();
        if ("wechatPaymentResult".equals(action)) {
            Log.i("wxpay", "succss");
            biz.callback.onResult(null);
        } else if ("NotificationWXSendFail".equals(action)) {
            Log.i("wxpay", "fail recall");
            biz.callback.onError(new ApiException(1, "wxpay", ResourceUtil.getString(R.string.pay_fail)));
        }
        EventBus.getInstance().unregister(biz);
    }
}
