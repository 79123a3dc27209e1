/*
 * On click, reads the three password fields of ModifyPSWDFragment. It asks the fragment to change
 * the password only when no field is empty and the new and confirmation values match after
 * trimming.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class ModifyPswdClickListener implements View.OnClickListener {

    final ModifyPSWDFragment fragment;

    ModifyPswdClickListener(final ModifyPSWDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If any of the three fields is empty, the click does nothing at all and no toast is
        // shown.
        if (AppUtils.isEmpty(fragment.oldPswdEdit) || AppUtils.isEmpty(fragment.newPswdEdit) ||
                AppUtils.isEmpty(fragment.confirmPswdEdit)) {
        } else {
            String oldPassword = fragment.oldPswdEdit.getText().toString().trim();
            String newPassword = fragment.newPswdEdit.getText().toString().trim();
            String confirmPassword = fragment.confirmPswdEdit.getText().toString()
                    .trim();
            // The comparison uses trimmed text, so "abc123 " and "abc123" count as a match.
            if (!newPassword.equals(confirmPassword)) {
                AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.affirm_psw_error));
            } else {
                fragment.changePassword(oldPassword,newPassword);
            }
        }
    }
}
