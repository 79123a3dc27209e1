/*
 * Keeps the themes tab bar in step with the pager: selecting page 0 checks the receive tab and
 * page 1 the send tab.
 */
package com.alrarix.m.app.modules.discover;

import android.support.v4.view.ViewPager;

import com.alrarix.app.R;

class ThemesPageChangeListener implements ViewPager.OnPageChangeListener {
    final ThemesFragment fragment;

    ThemesPageChangeListener(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int page) {
        // Other page indexes leave the tab group unchanged; ThemesTabCheckListener maps the same
        // two ids back to pages.
        switch (page) {
            case 0: {
                fragment.tabGroup.check(R.id.tab_receive_rb);
                break;
            }
            case 1: {
                fragment.tabGroup.check(R.id.tab_send_rb);
                break;
            }
        }
    }
}
