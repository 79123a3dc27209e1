/*
 * Dialog handler that runs the like action on its bound comment when the confirm button is chosen.
 */
package com.alrarix.m.app.modules.discover;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeCommentRemoveConfirmListener implements DialogListener {

    final ThemeDetailFragmentBackup detailFragment;
    final ThemeDetailCommentEntity comment;

    ThemeCommentRemoveConfirmListener(ThemeDetailFragmentBackup detailFragment, ThemeDetailCommentEntity comment) {
        this.detailFragment = detailFragment;
        this.comment = comment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String confirmText) {
        // The button text is matched exactly against the localized confirm string. Any other
        // action leaves the comment unchanged.
        if (confirmText.equals(ResourceUtil.getString(R.string.confirm))) {
            detailFragment.likeComment(comment);
        }
    }
}
