/*
 * Validates the reply input when send is clicked, then hands the text and the target comment to
 * the fragment's sendReply.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.discover.CommentEntity;

class ReplyCommentSubmitListener implements View.OnClickListener {
    final ReplyCommentListFragment fragment;
    final CommentEntity comment;

    ReplyCommentSubmitListener(ReplyCommentListFragment fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Empty input is checked first so it gets its own message rather than the too-short one.
        if (this.fragment.inputManager.isInputEmpty()) {
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.please_input_content));
            return;
        }

        // Text of 1 or 2 characters gets the too-short toast; for example "ok" has length 2 and is
        // rejected, while "yes" with 3 passes.
        if (this.fragment.inputManager.getInputText().length() < 3) {
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.comment_too_short));
            return;
        }

        String content = this.fragment.inputManager.getInputText();
        this.fragment.sendReply(this.comment, content);
    }
}
