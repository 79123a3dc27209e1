/*
 * Periodic tick that takes 1000 ms off the wait-pay item's remaining time, then lets
 * refreshCountdown redraw or expire it.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.common.log2.TaskCallback;

class WaitpayTickListener implements TaskCallback {
    final WaitpayItem item;

    WaitpayTickListener(final WaitpayItem waitpayItem) {
        this.item = waitpayItem;
    }

    @Override
    public void onTick(final String taskTag) {
        this.item.remainMillis -= 1000L;
        this.item.refreshCountdown();
    }
}
