/*
 * Callback that receives the integral switch's new on or off state.
 */
package com.alrarix.m.app.view.order;

public interface IntegralSwitchCallback {
    void onSwitchChanged(boolean on);
}
