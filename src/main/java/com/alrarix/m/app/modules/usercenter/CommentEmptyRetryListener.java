/*
 * Retry handler for the no-network prompt: it sets the comment page index back to 1 and calls
 * loadComments, so loading restarts from the first page.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class CommentEmptyRetryListener implements View.OnClickListener {
    final CommentListCallback outer;
    CommentEmptyRetryListener(CommentListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.fragment.commentPage.pageIndex = 1;
        outer.fragment.loadComments();
    }
}
