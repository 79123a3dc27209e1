/*
 * Handler that hides the reply fragment's input on any message, whatever its content.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ThemesUpdateHandler extends Handler {
    final ReplyListScrollListener owner;

    ThemesUpdateHandler(ReplyListScrollListener owner, Looper looper) {
        // handleMessage runs on the thread of the Looper passed here.
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.replyFragment.hideInput();
    }
}
