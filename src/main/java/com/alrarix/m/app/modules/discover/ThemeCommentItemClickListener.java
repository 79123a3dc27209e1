/*
 * Handles taps on a theme comment's operation button: a comment with no replies starts an inline
 * reply at that comment's position in the fragment, while one with replies opens the
 * commentreplylist page for its commentId.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.discover.CommentOperationCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

import java.util.HashMap;

class ThemeCommentItemClickListener implements CommentOperationCallback {
    final ThemeDetailFragment fragment;

    ThemeCommentItemClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperationClick(View v, ThemeDetailCommentEntity comment) {
        // A replyCount of 0 or below replies inline; 1 or more navigates away.
        if (comment.replyCount <= 0) {
            this.fragment.startReplyAt(this.fragment.indexOfItem(comment));
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("commentId", comment.commentId);
            Navigator.getInstance().openWithParams(this.fragment.getActivity(), "commentreplylist", params);
        }
    }
}
