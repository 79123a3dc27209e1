/*
 * On click, starts a reply to the comment it was built with by passing that comment to the detail
 * fragment's replyToComment.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ProductLikeClickListener implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    final ThemeDetailCommentEntity comment;
    ProductLikeClickListener(ThemeDetailFragment fragment, ThemeDetailCommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        fragment.replyToComment(comment);
    }
}
