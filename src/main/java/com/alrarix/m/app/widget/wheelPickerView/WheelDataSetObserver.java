/*
 * Forwards adapter data changes to the wheel: a change refreshes items with false, and an
 * invalidation refreshes them with true.
 */
package com.alrarix.m.app.widget.wheelPickerView;

import android.database.DataSetObserver;

class WheelDataSetObserver extends DataSetObserver {
    final WheelView wheel;
    WheelDataSetObserver(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChanged() {
        wheel.refreshItems(false);
    }

    @Override
    public void onInvalidated() {
        wheel.refreshItems(true);
    }
}
