/*
 * Calls the Alipay SDK's PayTask.pay with biz.activity and the order string; the call blocks until
 * the SDK returns. The result text is then posted to biz.handler as a message with what 1, for
 * PayHandler to parse on the handler's thread.
 */
package com.alrarix.m.app.biz;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final PaymentBiz biz;
    final String orderInfo;

    PayRunnable(PaymentBiz biz, String orderInfo) {
        this.biz = biz;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = new PayTask(biz.activity).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        biz.handler.sendMessage(msg);
    }
}
