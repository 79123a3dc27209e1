/*
 * Periodic callback that asks its spike time cell to refresh the countdown on every tick, whatever
 * the tag.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.common.log2.TaskCallback;

class SpikeTimeTickListener implements TaskCallback {

    final CMSSpikeTimeCell cell;

    SpikeTimeTickListener(CMSSpikeTimeCell cell) {
        this.cell = cell;
    }

    @Override
    public void onTick(String callbackTag) {
        cell.updateCountdown();
    }

}
