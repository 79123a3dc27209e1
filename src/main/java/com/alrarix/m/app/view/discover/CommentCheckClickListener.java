/*
 * Forwards a click on a comment row to the check callback stored on that row's entity, passing the
 * row's checkLike box rather than the clicked view.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

class CommentCheckClickListener implements View.OnClickListener {

    final ThemeDetailCommentItem item;

    CommentCheckClickListener(ThemeDetailCommentItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.entity.checkCallback.onCheckChanged(item.checkLike, item.entity);
    }
}
