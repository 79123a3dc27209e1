/*
 * Handler bound to the looper it is given, which ListScrollListener sets to the main looper; any
 * message makes the comment list fragment hide its input.
 */
package com.alrarix.m.app.modules.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReloadHandler extends Handler {
    final ListScrollListener outer;
    ReloadHandler(ListScrollListener outer, Looper looper) {
        super(looper);
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.outer.fragment.hideInput();
    }
}
