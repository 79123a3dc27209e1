/*
 * Click handler that reloads the comment list starting from its first page.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class CommentRefreshListener implements View.OnClickListener {

    final MyCommentListFragment fragment;

    CommentRefreshListener(MyCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // pageIndex is set to 1 first, so the load that follows requests the first page.
        fragment.commentPage.pageIndex = 1;
        fragment.loadComments();
    }
}
