/*
 * Waits for the outcome of a login check and, only when the user ends up logged in, opens the
 * fragment's reply dialog for the comment captured at construction.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.view.discover.CommentEntity;

class ReplyCommentActionCallback implements LoginCallback {
    final ReplyCommentListFragment fragment;
    final CommentEntity comment;

    ReplyCommentActionCallback(ReplyCommentListFragment fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onLoginResult(boolean isLogin) {
        if (isLogin) {
            fragment.showReplyDialog(comment);
        }
    }
}
