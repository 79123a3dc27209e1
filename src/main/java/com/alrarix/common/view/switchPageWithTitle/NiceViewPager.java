/*
 * ViewPager whose touch paging can be switched off with setSwipeAble. Swiping is on by default
 * because swipeDisabled starts false.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager
 */
public class NiceViewPager extends ViewPager {
    private boolean swipeDisabled;

    public NiceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled, the short-circuit skips super, so the pager neither intercepts
        // nor handles touches and child views receive them. setCurrentItem still changes pages.
        return !swipeDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeDisabled && super.onTouchEvent(ev);
    }
    
    /**
     * 设置是否支持左右滑动
     * @param enabled true:支持滑动；false:不支持滑动
     */
    public void setSwipeAble(boolean enabled) {
        this.swipeDisabled = !enabled;
    }
    
}
