// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (Alipay login not rebuilt): no account
// is authorised; auth answers "cancelled by the user" (6001) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {

    /** What auth returns; a test may set another result text. */
    public static String answer = PayTask.CANCELLED;

    public AuthTask(Activity activity) {
    }

    /**
     * authInfo is ignored and no login page opens, unlike Alipay's AuthTask.
     */
    public String auth(String authInfo) {
        return answer;
    }
}
