/*
 * Reacts to a delete-confirmation dialog for one comment, starting the fragment's delete only when
 * the tapped action's text equals the localized confirm string; any other action does nothing.
 */
package com.alrarix.m.app.modules.discover;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.view.discover.CommentEntity;

class ReplyCommentDeleteDialogListener implements DialogListener {
    final ReplyCommentListFragment fragment;
    final CommentEntity comment;

    ReplyCommentDeleteDialogListener(ReplyCommentListFragment fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // Matching is by displayed text, so the button label must equal R.string.confirm exactly.
        if (action.equals(ResourceUtil.getString(R.string.confirm))) {
            this.fragment.deleteComment(this.comment);
        }
    }
}
