package com.alrarix.m.app.biz;

import android.content.Intent;

import com.frame.EventBus;

/**
 * Posts the stored Intent through EventBus when it is run.
 */
final class CommentBroadcast implements Runnable {
    final Intent intent;

    CommentBroadcast(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        // Runs on whatever thread the executor uses.
        EventBus.getInstance().post(intent);
    }

}
