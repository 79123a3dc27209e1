/*
 * Click handler for the empty-list prompt shown after a page loads with no comments; it asks the
 * fragment for a fresh, not load-more, load.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class ReplyCommentListRetryListener implements View.OnClickListener {
    final ReplyCommentListCallback owner;

    ReplyCommentListRetryListener(ReplyCommentListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Try get reply again.
        owner.fragment.loadComments(false);
    }
}
