/*
 * Long-press handler for one follow-list row: it asks the fragment to confirm cancelling that item
 * and returns true, which consumes the long press.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.alrarix.m.app.view.usercenter.FollowCellItem;

class FollowItemLongClickListener implements View.OnLongClickListener {
    final FollowListFragment fragment;
    final FollowCellItem item;

    FollowItemLongClickListener(FollowListFragment fragment, FollowCellItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.confirmCancel(item);
        return true;
    }
}
