/*
 * Keeps the comment tabs in step with the pager: selecting page 0 checks the receive tab and page
 * 1 the send tab, and other positions change nothing. The scroll callbacks do nothing.
 * CommentTabCheckListener maps the same tabs back to pages.
 */
package com.alrarix.m.app.modules.usercenter;

import android.support.v4.view.ViewPager;

import com.alrarix.app.R;

class CommentPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCommentFragment fragment;

    CommentPageChangeListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                fragment.tabGroup.check(R.id.tab_receive_rb);
                break;
            case 1:
                fragment.tabGroup.check(R.id.tab_send_rb);
                break;
        }
    }
}
