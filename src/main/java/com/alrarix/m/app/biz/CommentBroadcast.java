package com.alrarix.m.app.biz;

import android.content.Intent;

import com.frame.NotificationCenter;

/**
 * Posts the stored Intent through NotificationCenter when it is run.
 */
final class CommentBroadcast implements Runnable {
    final Intent intent;

    CommentBroadcast(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        // Runs on whatever thread the executor uses.
        NotificationCenter.getInstance().post(intent);
    }

}
