package com.alrarix.m.app.widget.wheelPickerView;

/**
 * Reports only the start and end of a scroll run; per-step distances go through ScrollingListener.
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时回调此方法
     * @param wheel 当前WheelView
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束时回调此方法
     * @param wheel 当前WheelView
     */
    void onScrollingFinished(WheelView wheel);
}
