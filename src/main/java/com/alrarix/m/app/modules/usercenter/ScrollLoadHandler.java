/*
 * Handler on the creating thread's looper; any message scrolls the comment list view to the
 * fragment's selectedPosition.
 */
package com.alrarix.m.app.modules.usercenter;

import android.os.Handler;
import android.os.Message;

class ScrollLoadHandler extends Handler {
    final ListScrollListener outer;
    ScrollLoadHandler(ListScrollListener outer) {
        this.outer =outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.outer.fragment.listView.setSelection(this.outer.fragment.selectedPosition);
    }
}
