/*
 * Any click on the view it is set on makes the recommend-friend fragment add its top menu bar.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

class RecommendFriendClickListener implements View.OnClickListener {

    final RecommendFriendFragment fragment;

    RecommendFriendClickListener(RecommendFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addTopMenuBar();
    }

}
