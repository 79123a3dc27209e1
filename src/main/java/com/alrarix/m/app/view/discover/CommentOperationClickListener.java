/*
 * Forwards a click to the operation callback held on the row's comment entity and passes along the
 * clicked view itself.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

class CommentOperationClickListener implements View.OnClickListener {

    final ThemeDetailCommentItem item;

    CommentOperationClickListener(ThemeDetailCommentItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The entity is read when the click happens, so if the row's entity field has been
        // replaced, the callback gets the new comment.
        item.entity.operationCallback.onOperationClick(v, item.entity);
    }
}
