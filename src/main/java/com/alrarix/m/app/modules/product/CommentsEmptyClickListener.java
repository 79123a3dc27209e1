/*
 * Retry action for the no-network prompt: resetting pageIndex to 1 makes CommentsLoadCallback
 * treat the next result as a fresh first page.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class CommentsEmptyClickListener implements View.OnClickListener {
    final CommentsLoadCallback owner;

    CommentsEmptyClickListener(CommentsLoadCallback commentsLoadCallback) {
        this.owner = commentsLoadCallback;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.commentPage.pageIndex = 1;
        this.owner.fragment.loadComments();
    }
}
