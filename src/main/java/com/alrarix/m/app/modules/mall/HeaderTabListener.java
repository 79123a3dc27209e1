/*
 * Reports header-tab switches on the mall page to analytics under the event name "HeaderTabClick".
 * For a BaseFragment the value is its page id; for any other fragment it is the class's simple
 * name.
 */
package com.alrarix.m.app.modules.mall;

import android.support.v4.app.Fragment;

import com.alrarix.common.view.switchPageWithTitle.PageSwitchListener;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseFragment;

class HeaderTabListener implements PageSwitchListener {

    final MallSegmentFragment fragment;

    HeaderTabListener(MallSegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSwitched(int i, Fragment f) {

        String event;

        // The local variable shadows the fragment field; the field is not read here.
        if (f instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) f;
            event = fragment.getPageId();
        } else {
            event = f.getClass().getSimpleName();
        }

        Analytics.logEventWithValue("HeaderTabClick", event);
    }

}
