/*
 * Callback that receives the new checked state after a toggle.
 */
package com.alrarix.m.app.view.order;

public interface CheckedCallback {
    void onCheckedChanged(boolean checked);
}
