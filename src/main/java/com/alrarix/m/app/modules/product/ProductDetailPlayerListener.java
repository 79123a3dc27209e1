package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.view.product.TimeRemainListener;

/**
 * When the countdown switches to the end time it queues handler message 1 after 3000 ms and refreshes the seckill hint. When time
 * runs out, it moves to the ended state.
 */
class ProductDetailPlayerListener implements TimeRemainListener {

    final ProductDetailFragment fragment;

    ProductDetailPlayerListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onCountdownSwitched() {
        this.fragment.handler.sendEmptyMessageDelayed(1, 3000);
        fragment.updateSecKillHint();
    }

    @Override
    public void onCountdownEnded() {
        this.fragment.loadCommentList(false);
        this.fragment.refreshSkuButtons();
    }
}
