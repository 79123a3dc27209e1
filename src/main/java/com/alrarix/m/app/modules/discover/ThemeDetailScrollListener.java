/*
 * On each scroll change, posts a delayed scroll-to-reply message and hides the comment input when
 * the vertical offset grows.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Handler;

import com.alrarix.common.view.OnScrollChangedListener;

class ThemeDetailScrollListener implements OnScrollChangedListener {

    final ThemeDetailFragment fragment;
    ThemeDetailScrollListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A new Handler bound to the calling thread's Looper is made for each scroll event, and
        // each one fires 100 ms later, so a burst of scrolling queues one message per event.
        Handler handler = new ThemeDetailScrollHandler(this);
        handler.sendEmptyMessageDelayed(0, 100);

        if (t > oldt) {
            fragment.hideCommentInput();
        }
    }
}
