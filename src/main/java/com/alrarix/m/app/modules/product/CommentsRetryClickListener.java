/*
 * Retry action for the empty-result prompt: resetting pageIndex to 1 makes CommentsLoadCallback
 * replace the list with the next result.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class CommentsRetryClickListener implements View.OnClickListener {
    final CommentsLoadCallback owner;

    CommentsRetryClickListener(CommentsLoadCallback commentsLoadCallback) {
        this.owner = commentsLoadCallback;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.commentPage.pageIndex = 1;
        this.owner.fragment.loadComments();
    }
}
