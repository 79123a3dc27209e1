package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;

/**
 * Click handler for the reply button: it checks the input and only then submits the reply for the
 * comment item it was created with.
 */
class CommentSubmitListener implements View.OnClickListener {

    final MyCommentItemEntity commentInput;
    final MyCommentListFragment fragment;

    CommentSubmitListener(MyCommentListFragment fragment, MyCommentItemEntity commentInput) {
        this.fragment = fragment;
        this.commentInput = commentInput;
    }

    @Override
    public void onClick(View view) {
        // Empty input and input under three characters get different toasts; e.g. "ab" (length 2)
        // is rejected as too short while "abc" passes.
        if (fragment.inputViewManager.isInputEmpty()) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_content));
        } else if (fragment.inputViewManager.getInputText().length() < 3) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.comment_too_short));
        } else {

            // The text is read again and passed on unchanged; this class does not trim it.
            String content = fragment.inputViewManager.getInputText();

            fragment.replyComment(commentInput, content);
        }
    }
}
