/*
 * Moves the MyCommentFragment pager when a tab is checked: the receive tab selects page 0 and the
 * send tab page 1, and any other id is ignored.
 */
package com.alrarix.m.app.modules.usercenter;

import android.widget.RadioGroup;

import com.alrarix.app.R;

class CommentTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyCommentFragment fragment;

    CommentTabCheckListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_receive_rb:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.tab_send_rb:
                fragment.viewPager.setCurrentItem(1);
                break;
        }
    }
}
