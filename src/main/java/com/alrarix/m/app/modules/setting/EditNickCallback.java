/*
 * Callback for the nickname update that EditNickClickListener starts. While the request runs it
 * shows a loading indicator on the listener's fragment. On a result it toasts success and leaves
 * the page; on an error it toasts the error with a fallback message.
 */
package com.alrarix.m.app.modules.setting;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class EditNickCallback extends SimpleCallback {

    final EditNickClickListener clickListener;

    EditNickCallback(final EditNickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(clickListener.fragment, true);
    }

    public void onSuccess(final Boolean obj) {
        AppUtils.showToast(clickListener.fragment.getActivity(),
                ResourceUtil.getString(R.string.modify_suc));

        clickListener.fragment.goBack();
    }

    @Override
    public void onError(final Exception e) {
        AppUtils.showErrorToast(clickListener.fragment.getActivity(), e, ResourceUtil.getString(R.string.modify_fail));
    }

    @Override
    public void onResult(Object obj) {
        // The untyped result is cast to Boolean and forwarded, but onSuccess never reads its
        // value, so any result that is not an error counts as success.
        this.onSuccess((Boolean) obj);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(clickListener.fragment);
    }

}
