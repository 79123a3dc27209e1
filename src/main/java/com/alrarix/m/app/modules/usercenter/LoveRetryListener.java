/*
 * Click handler that reloads the love list on the fragment it was created with.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class LoveRetryListener implements View.OnClickListener {

    final MyLoveListFragment fragment;

    LoveRetryListener(MyLoveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reloadLoves();
    }
}
