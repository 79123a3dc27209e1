/*
 * Callback receiving a HasReachBotCBSc's new and previous scroll offsets.
 */
package com.alrarix.m.app.utils.cusview;

public interface ScrollViewListener {
    void onScrollChanged(HasReachBotCBSc scrollView,
                         int x, int y,
                         int oldx, int oldy);
}
