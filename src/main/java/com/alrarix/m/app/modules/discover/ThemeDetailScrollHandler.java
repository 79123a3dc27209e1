/*
 * Handler that, when its message arrives, scrolls the detail list to the fragment's stored reply
 * position.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Handler;
import android.os.Message;

class ThemeDetailScrollHandler extends Handler {

    final ThemeDetailScrollListener listener;
    ThemeDetailScrollHandler(ThemeDetailScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // scroll to reply
        if (listener.fragment.replyPosition > 0) {
            listener.fragment.listView.setSelection(listener.fragment.replyPosition);
        }
    }
}
