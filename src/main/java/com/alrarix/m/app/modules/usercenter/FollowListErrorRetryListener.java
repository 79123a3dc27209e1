/*
 * Retry handler for the follow-list no-network prompt; a click calls addTopMenuBar on the fragment
 * held by its FollowListCallback.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class FollowListErrorRetryListener implements View.OnClickListener {
    final FollowListCallback parent;

    FollowListErrorRetryListener(FollowListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.addTopMenuBar();
    }
}
