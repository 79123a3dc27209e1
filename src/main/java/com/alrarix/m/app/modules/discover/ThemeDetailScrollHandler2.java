/*
 * Handler that, when its message arrives, scrolls the detail list to the saved reply position.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Handler;
import android.os.Message;

class ThemeDetailScrollHandler2 extends Handler {

    final ThemeDetailScrollListener2 parent;

    ThemeDetailScrollHandler2(ThemeDetailScrollListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An index of zero or below means no reply position to restore, so the list is not moved.
        if (parent.detailFragment.replyIndex > 0) {
            parent.detailFragment.listView.setSelection(parent.detailFragment.replyIndex);
        }
    }
}
