/*
 * A half-open range of wheel item indexes, from first up to first + count, which WheelView uses
 * when building and recycling rows.
 */
package com.alrarix.m.app.widget.wheelPickerView;

/**
 * The run of wheel positions that are on screen: first and the count after it.
 */
public class AmountChangeListener {

    final int first;
    final int count;

    AmountChangeListener(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean isItemVisible(int index) {
        // For example, first 2 with count 3 holds indexes 2, 3 and 4 but not 5.
        return index >= first && index < first + count;
    }
}
