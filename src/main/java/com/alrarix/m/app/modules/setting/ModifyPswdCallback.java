/*
 * Handles the password change request for ModifyPSWDFragment, calling the SimpleCallback base
 * first in every hook. It checks the Boolean result: true toasts success, sets RESULT_OK on the
 * host activity and goes back, while false toasts failure and stays on the page.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Activity;
import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class ModifyPswdCallback extends SimpleCallback {

    final ModifyPSWDFragment fragment;

    ModifyPswdCallback(final ModifyPSWDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onSuccess(final Boolean obj) {
        // The base is given the result before this class branches on it.
        super.onResult(obj);
        if (obj) {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.modify_suc));
            // RESULT_OK with an empty Intent tells whoever started this activity for a result that
            // the change succeeded, before goBack() closes the page.
            fragment.getActivity().setResult(Activity.RESULT_OK, new Intent());
            fragment.goBack();
        } else {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.modify_fail));
        }
    }

    @Override
    public void onError(final Exception e) {
        super.onError(e);
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.modify_fail));
    }

    @Override
    public void onResult(Object obj) {
        this.onSuccess((Boolean) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
