/*
 * Click handler that calls the fragment's addCartView; ChannelLoadCallback passes it to the
 * no-network prompt.
 */
package com.alrarix.m.app.base;

import android.view.View;

class ChannelFragmentClickListener implements View.OnClickListener{

    final ChannelFragment fragment;

    ChannelFragmentClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.addCartView();
    }
}
