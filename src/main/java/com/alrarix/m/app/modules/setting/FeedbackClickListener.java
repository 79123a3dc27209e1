/*
 * Handles the feedback submit click in one of three ways. Text of 3 characters or fewer is
 * rejected. Text starting with a command prefix goes to the fragment's debug handler. Anything
 * else is sent to AccountBiz together with the contact field.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.AppUtils;

class FeedbackClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackClickListener(final FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // length() is the EditText's text length, so "abc" (3) is refused and "abcd" (4) goes on.
        if (fragment.contentEdit == null || fragment.contentEdit.length() <= 3) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.comment_too_short));
        } else {
            String content = fragment.contentEdit.getText().toString();
            // The prefix is stripped and the rest trimmed, so "sfht_cmd: x " yields "x"; such
            // input is never submitted as feedback.
            if (content.startsWith("sfht_cmd:")) {
                // 调试命令
                String cmd = content.substring("sfht_cmd:".length()).trim();
                fragment.handleDebugInput(cmd);
            } else {
                FeedbackCallback callback = new FeedbackCallback(this);
                AccountBiz.dispatch5(callback, fragment.contentEdit.getText().toString(), fragment.contactEdit.getText().toString());
            }
        }
    }
}
