/*
 * Relays pager events for SwitchPageWithTitleView. A selected page updates the title bar and the
 * owner's PageSwitchListener, and a scroll-state change is passed to the current fragment when it
 * is a PageFragment. Scroll offsets are ignored.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.frame.PageFragment;
import com.alrarix.common.log2.DebugLog;

/**
 * 响应page切换时title选中状态的改变，并通知当前page和page切换监听器
 */
class PageChangeListener implements OnPageChangeListener {
    final SwitchPageWithTitleView owner;

    PageChangeListener(SwitchPageWithTitleView view) {
        owner = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
    int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Fragment fragment = this.owner.getCurrentFragment();
        if (fragment != null && fragment instanceof PageFragment) {
            // Exceptions from page code are logged and swallowed, so they do not escape the
            // pager's callback.
            try {
                ((PageFragment) fragment).onPageScrollStateChanged();
            } catch (Throwable ex) {
                DebugLog.logException(ex);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The title is synced first, so the listener runs with the title already matching the
        // position.
        this.owner.selectTitle(position);
        if (this.owner.pageSwitchListener != null) {
            try {
                this.owner.pageSwitchListener.onPageSwitched(position, (Fragment) owner.fragments.get(position));
            } catch (Throwable ex) {
                DebugLog.logException(ex);
            }
        }
    }

}
