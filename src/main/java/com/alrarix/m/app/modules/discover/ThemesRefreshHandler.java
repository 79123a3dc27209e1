/*
 * Handler that, on any message, scrolls the reply fragment's list to its stored selectedPosition;
 * the message content is ignored.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Handler;
import android.os.Message;

class ThemesRefreshHandler extends Handler {
    final ReplyListScrollListener owner;

    ThemesRefreshHandler(ReplyListScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.replyFragment.listView.setSelection(owner.replyFragment.selectedPosition);
    }
}
