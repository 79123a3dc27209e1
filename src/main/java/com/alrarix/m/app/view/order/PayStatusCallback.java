/*
 * Callback for a payment status countdown reaching expiry.
 */
package com.alrarix.m.app.view.order;

public interface PayStatusCallback {
    void onExpired();
}
