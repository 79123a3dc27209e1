/*
 * Retry handler for the empty follow-list prompt; a click calls the fragment's addTopMenuBar and
 * nothing else.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class FollowListEmptyRetryListener implements View.OnClickListener {
    final FollowListCallback parent;

    FollowListEmptyRetryListener(FollowListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.addTopMenuBar();
    }
}
