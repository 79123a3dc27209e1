/*
 * Watches scroll changes on the theme detail view. After each change it posts a delayed scroll
 * restore, and a downward scroll also cancels reply mode.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.common.view.OnScrollChangedListener;

class ThemeDetailScrollListener2 implements OnScrollChangedListener {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeDetailScrollListener2(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        // Made with the no-argument Handler constructor, so it uses the Looper of the thread
        // making the scroll callback. A new handler is created for each event.
        ThemeDetailScrollHandler2 handler = new ThemeDetailScrollHandler2(this);
        handler.sendEmptyMessageDelayed(0, 100l);

        // A larger scrollY than oldY means the content moved down.
        if (scrollY > oldY) {
            detailFragment.cancelReply();
        }
    }
}
