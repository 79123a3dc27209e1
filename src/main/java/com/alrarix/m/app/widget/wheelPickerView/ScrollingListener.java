package com.alrarix.m.app.widget.wheelPickerView;

/**
 * Callbacks from WheelScroller; onScroll distances are per-step pixel deltas, not totals.
 */
public interface ScrollingListener {

    /**
     * 滚动开始时回调此方法
     */
    void onStartScrolling();

    /**
     * 滚动时回调此方法
     * @param distance 滚动距离
     */
    void onScroll(int distance);

    /**
     * 滚动结束
     */
    void onFinishScrolling();

    /**
     * 调整当前滚动视图。这方法好像给滑动后自动至当前选项中心位置。
     */
    void onJustify();
}
