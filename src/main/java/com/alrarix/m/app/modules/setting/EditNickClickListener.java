/*
 * When the save control is clicked, validates the nickname held by EditNickFragment. Only if it
 * passes is the nickname sent to AccountBiz with an EditNickCallback that reports back to the same
 * fragment.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.AppUtils;

class EditNickClickListener implements View.OnClickListener {

    final EditNickFragment fragment;

    EditNickClickListener(final EditNickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: null or empty, then longer than
        // 10 characters, then exact equality with the fixed literal below. For example, an
        // 11-character nick gets the length tip and is never compared to the literal.
        if (fragment.nick == null || fragment.nick.length() <= 0) {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.input_new_nick_tip));
        } else if (fragment.nick.length() < 1 || fragment.nick.length() > 10) {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.input_nick_length_tip));
        } else if ("海淘用户".equals(fragment.nick)) {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.input_nick_no_default));
        } else {
            AccountBiz.dispatch2(new EditNickCallback(this), fragment.nick);
        }
    }
}
