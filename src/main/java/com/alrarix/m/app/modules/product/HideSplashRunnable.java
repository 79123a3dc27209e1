/*
 * Fades out the fragment's alphaTextView when run.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.frame.ResourceUtil;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.app.R;

class HideSplashRunnable implements Runnable {

    final ProductDetailFragment fragment;

    HideSplashRunnable(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void run() {
        // Cancels the fragment's pending hideNoticeTask before fading, whether or not the view is
        // visible.
        TaskExecutor.getMainInstance().cancel(this.fragment.hideNoticeTask);
        // The fade is skipped when the view is null or not visible.
        if (this.fragment.alphaTextView != null && this.fragment.alphaTextView.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(ResourceUtil.getContext(), R.anim.splash_alpha_out);
            this.fragment.alphaTextView.clearAnimation();
            // Fill-after keeps the final faded frame, since the view's visibility is never changed
            // here.
            anim.setFillAfter(true);
            this.fragment.alphaTextView.startAnimation(anim);
        }
    }
}
