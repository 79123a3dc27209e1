/*
 * Turns the text returned by the Alipay SDK into calls on the PaymentBiz callback. PayRunnable
 * posts that text as a message with what 1. This handler pulls the status out with PaymentParser,
 * reports "9000" through onResult(null) and reports every other status through onError with an
 * ApiException tagged "alipay".
 */
package com.alrarix.m.app.biz;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.api.ApiException;

class PayHandler extends Handler {

    final PaymentBiz biz;

    PayHandler(PaymentBiz biz) {
        this.biz = biz;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 1: {
                String resultText = (String) msg.obj;
                String resultStatus = new PaymentParser(biz, resultText).getResultStatus();
                // "8000" becomes an error whose code is 8000 and whose message is the
                // pay_confirming string instead of pay_fail.
                if (TextUtils.equals(resultStatus, "9000")) {
                    biz.callback.onResult(null);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    biz.callback.onError(new ApiException(Integer.parseInt(resultStatus), "alipay", ResourceUtil.getString(R.string.pay_confirming)));
                } else {
                    // A null or non-numeric status is reported to the error callback with code -1.
                    int code;
                    try {
                        code = Integer.parseInt(resultStatus);
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                    // For example, status "6001" gives an error with code 6001 and the pay_fail
                    // message.
                    biz.callback.onError(new ApiException(code, "alipay", ResourceUtil.getString(R.string.pay_fail)));
                }
                break;
            }
            default:
                break;
        }
    }
}
