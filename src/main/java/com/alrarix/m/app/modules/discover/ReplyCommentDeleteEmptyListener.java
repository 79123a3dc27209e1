/*
 * Click handler for the empty prompt shown after deleting the last comment; it reloads comments as
 * a fresh, not load-more, request.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class ReplyCommentDeleteEmptyListener implements View.OnClickListener {
    final ReplyCommentDeleteCallback owner;

    ReplyCommentDeleteEmptyListener(ReplyCommentDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.loadComments(false);
    }
}
