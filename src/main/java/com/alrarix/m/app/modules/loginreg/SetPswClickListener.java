/*
 * Validates the new password and its confirmation before asking RetrieveSetPswFragment to submit
 * them.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class SetPswClickListener implements View.OnClickListener {
    SetPswClickListener(RetrieveSetPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Empty fields return without any message.
        if (AppUtils.isEmpty(fragment.pswEdit) || AppUtils.isEmpty(fragment.confirmEdit))
            return;

        String psw = fragment.pswEdit.getText().toString().trim();
        String confirm = fragment.confirmEdit.getText().toString().trim();

        // Only the trimmed confirmation is length-checked (6 to 18); the equality check below then
        // holds the password to the same range. A 5-character confirmation gets the length toast
        // even if the two fields differ.
        if (confirm.length() < 6 || confirm.length() > 18) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.psw_set_err));
            return;
        }

        if(!psw.equals(confirm)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.affirm_psw_error));
            return;
        }

        fragment.submitNewPsw(confirm);
    }

    final RetrieveSetPswFragment fragment;
}
