/*
 * Click handler that asks the detail fragment to show the action options for the one comment it
 * was built with.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeCommentActionClickListener implements View.OnClickListener {

    final ThemeDetailFragmentBackup detailFragment;
    final ThemeDetailCommentEntity comment;

    /**
     * The comment is fixed here, so each comment row needs its own instance.
     */
    ThemeCommentActionClickListener(ThemeDetailFragmentBackup detailFragment, ThemeDetailCommentEntity comment) {
        this.detailFragment = detailFragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View clickedView) {
        detailFragment.showCommentActions(comment);
    }
}
