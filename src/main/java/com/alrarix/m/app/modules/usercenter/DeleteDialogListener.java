/*
 * Dialog listener for one comment item: deletion starts only when the action string exactly equals
 * the localized confirm label, so any other action leaves the item in place.
 */
package com.alrarix.m.app.modules.usercenter;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;

class DeleteDialogListener implements DialogListener {
    final MyCommentListFragment fragment;
    final MyCommentItemEntity item;
    DeleteDialogListener(MyCommentListFragment fragment, MyCommentItemEntity item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        if (action.equals(ResourceUtil.getString(R.string.confirm))) {
            fragment.deleteComment(item);
        }
    }
}
