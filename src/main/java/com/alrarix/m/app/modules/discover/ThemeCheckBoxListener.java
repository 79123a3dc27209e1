/*
 * Adapts a comment checkbox change into a like request on the detail fragment.
 */
package com.alrarix.m.app.modules.discover;

import android.widget.CheckBox;

import com.alrarix.m.app.view.discover.CommentCheckCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeCheckBoxListener implements CommentCheckCallback {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeCheckBoxListener(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onCheckChanged(CheckBox checkBox, ThemeDetailCommentEntity comment) {
        // The request is sent only when the box reads unchecked. The box itself is passed along so
        // the like callback can set it checked after the server accepts.
        if (!checkBox.isChecked()) {
            detailFragment.likeComment(comment, checkBox);
        }
    }
}
