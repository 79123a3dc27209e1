/*
 * Dialog callback that deletes the given comment only when the pressed button's text equals the
 * localized confirm string. Any other button leads to no call, because the match is made on the
 * label text.
 */
package com.alrarix.m.app.modules.discover;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class DeleteDialogListener implements DialogListener {
    final ThemeDetailFragment fragment;
    final ThemeDetailCommentEntity comment;
    DeleteDialogListener(ThemeDetailFragment fragment, ThemeDetailCommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onDialogAction(Dialog dlg, String btnText) {
        if (btnText.equals(ResourceUtil.getString(R.string.confirm))) {
            fragment.deleteComment(comment);
        }
    }
}
