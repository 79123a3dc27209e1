/*
 * Listens for check changes on a comment's like box and asks the fragment to like the comment only
 * when the box reads unchecked; a checked box triggers nothing.
 */
package com.alrarix.m.app.modules.discover;

import android.widget.CheckBox;

import com.alrarix.m.app.view.discover.CommentCheckCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeCommentLikeListener implements CommentCheckCallback {
    final ThemeDetailFragment fragment;

    ThemeCommentLikeListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckChanged(CheckBox checkBox, ThemeDetailCommentEntity comment) {
        if (!checkBox.isChecked()) {
            // Like.
            this.fragment.toggleLike(comment, checkBox);
        }
    }
}
