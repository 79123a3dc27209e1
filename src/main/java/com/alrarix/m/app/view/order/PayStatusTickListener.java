/*
 * Periodic tick that takes one second off the status item's remaining time and then has it redraw
 * the countdown.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.common.log2.TaskCallback;

class PayStatusTickListener implements TaskCallback {
    final OrderPayStatusItem item;

    PayStatusTickListener(final OrderPayStatusItem statusItem) {
        this.item = statusItem;
    }

    @Override
    public void onTick(final String taskTag) {
        this.item.remainingMillis -= 1000L;
        this.item.updateCountdown();
    }
}
