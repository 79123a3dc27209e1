/*
 * Retry handler for the empty-list prompt: it sets the comment page index back to 1 and calls
 * loadComments, restarting from the first page.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class CommentRetryListener implements View.OnClickListener {
    final CommentListCallback outer;
    CommentRetryListener(CommentListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.fragment.commentPage.pageIndex = 1;
        outer.fragment.loadComments();
    }
}
