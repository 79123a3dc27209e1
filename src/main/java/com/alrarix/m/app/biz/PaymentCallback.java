/*
 * Wraps a caller's SimpleCallback for a payment query: onStart, onFinish and onError go straight
 * to the delegate, while onResult is routed to PaymentBiz's success or fail handler.
 */
package com.alrarix.m.app.biz;

import com.frame.StringUtil;
import com.alrarix.m.app.utils.SimpleCallback;

class PaymentCallback extends SimpleCallback {

    final PaymentBiz biz;
    final SimpleCallback delegate;
    final String resultText;
    final String successMarker;
    final String failMarker;

    PaymentCallback(PaymentBiz biz, SimpleCallback delegate, String resultText, String successMarker, String failMarker) {
        this.biz = biz;
        this.delegate = delegate;
        this.resultText = resultText;
        this.successMarker = successMarker;
        this.failMarker = failMarker;
    }

    /**
     * The check runs on the resultText given to the constructor, not on the result argument. The
     * success marker wins when both markers appear, and when neither appears nothing is called,
     * not even the delegate. The result is cast to String before it is handed on.
     */
    @Override
    public void onResult(Object result) {
        // Dispatches on which encoded marker the result text contains
        if (resultText.contains(StringUtil.encode(successMarker))) {
            biz.handleSuccessResult((String) result);
        } else if (resultText.contains(StringUtil.encode(failMarker))) {
            biz.handleFailResult((String) result);
        }
    }

    @Override
    public void onError(Exception e) {
        delegate.onError(e);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onFinish() {
        delegate.onFinish();
    }
}
