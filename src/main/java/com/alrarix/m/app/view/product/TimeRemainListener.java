/*
 * Countdown events sent by CountdownListener: the switch from waiting to running, and the end.
 */
package com.alrarix.m.app.view.product;

public interface TimeRemainListener {
    public void onCountdownEnded();
    public void onCountdownSwitched();
}
