/*
 * Click handler for the no-network prompt shown when loading fails on an empty list; it reruns a
 * fresh, not load-more, comment load.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class ReplyCommentErrorRetryListener implements View.OnClickListener {
    final ReplyCommentListCallback owner;

    ReplyCommentErrorRetryListener(ReplyCommentListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Try get reply again.
        owner.fragment.loadComments(false);
    }
}
