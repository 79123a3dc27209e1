/*
 * Handles message 1 by calling the product fragment's loadCommentList(false); all other message
 * codes are ignored.
 */
package com.alrarix.m.app.modules.product;

import android.os.Handler;
import android.os.Message;

/**
 * The product page's own messages: 1 reloads the item, sent 3000 ms after the seckill countdown
 * has reached its start so the page shows the running seckill.
 */
class DelayedTask extends Handler {

    final ProductDetailFragment fragment;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so this must be
     * built on a thread that has one, such as the main thread.
     */
    DelayedTask(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void handleMessage(Message msg) {
        // A delayed message is acted on only while fragment.isAlive() is true.
        if (msg.what == 1 && fragment.isAlive()) {
            fragment.loadCommentList(false);
        }
    }
}
