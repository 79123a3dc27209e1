/*
 * Notified with the order number once a wait-pay countdown expires.
 */
package com.alrarix.m.app.view.order;

public interface WaitpayTimeoutCallback {
    void onOrderTimeout(String orderNo);
}
