/*
 * Responds to scroll changes in the reply list by posting delayed messages to two handlers; the
 * second is posted only when scrolling down.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Looper;

import com.alrarix.common.view.OnScrollChangedListener;

class ReplyListScrollListener implements OnScrollChangedListener {

    final ReplyCommentListFragment replyFragment;

    ReplyListScrollListener(ReplyCommentListFragment replyFragment) {
        this.replyFragment = replyFragment;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        // A new handler is made on every scroll event, so a fast fling queues one refresh message
        // per event, each 100 ms later.
        ThemesRefreshHandler refreshHandler = new ThemesRefreshHandler(this);
        refreshHandler.sendEmptyMessageDelayed(0, 100l);
        if (scrollY > oldY) {
            // when scrolling down
            ThemesUpdateHandler updateHandler = new ThemesUpdateHandler(this, Looper.getMainLooper());
            updateHandler.sendEmptyMessageDelayed(0, 200l);
        }
    }
}
