/*
 * Send button handler: it asks the detail fragment to post the current comment, then records an
 * analytics event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;

class ThemeCommentClickListener implements View.OnClickListener {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeCommentClickListener(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View clickedView) {
        detailFragment.sendComment();
        // The event is logged right after sendComment returns, whether or not the post later
        // succeeds.
        Analytics.logEvent("ThemeComment");
    }
}
