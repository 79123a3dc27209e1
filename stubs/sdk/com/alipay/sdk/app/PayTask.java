// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (payment service not rebuilt): no
// payment is made; pay answers "cancelled by the user" (6001) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    /** What pay returns; a test may set another result text. */
    public static String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored and no payment page opens, unlike Alipay's PayTask.
     */
    public String pay(String orderInfo) {
        return answer;
    }
}
