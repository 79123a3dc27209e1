/*
 * Reacts to a confirmation dialog for one comment: when the tapped action's text equals the
 * localized confirm string, it asks the fragment to report that comment; any other action is
 * ignored.
 */
package com.alrarix.m.app.modules.discover;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.view.discover.CommentEntity;

class ReplyCommentRemoveDialogListener implements DialogListener {
    final ReplyCommentListFragment fragment;
    final CommentEntity comment;

    ReplyCommentRemoveDialogListener(ReplyCommentListFragment fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        if (action.equals(ResourceUtil.getString(R.string.confirm))) {
            this.fragment.reportComment(this.comment);
        }
    }
}
