/*
 * A callback that receives a HasReachBotCBSc with its new and old scroll positions.
 */
package com.alrarix.m.app.utils.cusview;

/**
 * 监听scrollview滑动过程
 */
public interface ScrollListener {
    public void onScroll(HasReachBotCBSc scrollView, int x, int y, int oldX, int oldY);
}
