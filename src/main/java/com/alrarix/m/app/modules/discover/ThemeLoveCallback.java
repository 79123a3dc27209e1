/*
 * Handles the result of a love request for the theme shown in ThemeDetailFragment, showing loading
 * around it. Success stores isLove on the tool entity's expanded flag and on the fragment's theme,
 * refreshes the list and broadcasts NotificationThemeUpdateLove with the themeId and new state. An
 * error refreshes the list and toasts, except for one ApiException code.
 */
package com.alrarix.m.app.modules.discover;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;
import com.alrarix.m.app.view.discover.ThemeDetailToolEntity;

class ThemeLoveCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    final ThemeDetailToolEntity theme;
    final boolean isLove;

    ThemeLoveCallback(ThemeDetailFragment fragment, ThemeDetailToolEntity theme, boolean isLove) {
        this.fragment = fragment;
        this.theme = theme;
        this.isLove = isLove;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment);
    }

    @Override
    public void onProgress(long current, long total) {
        super.onProgress(current, total);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);

        fragment.refreshList();

        // Toasts for any non-API exception and for any ApiException whose code differs from this
        // one; only that code stays silent.
        if (!(error instanceof ApiException) || ((ApiException) error).getErrorCode() != 13013000) {
            AppUtils.showErrorToast(fragment.getActivity(), error, ResourceUtil.getString(R.string.commont_requst_error));
        }
    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);

        theme.expanded = isLove;

        fragment.theme.isLoved = isLove;
        fragment.refreshList();

        // 发广播通知已维护爱心数
        Intent intent = new Intent("NotificationThemeUpdateLove");
        // Both extras are read from fragment.theme after it was updated above, so receivers get
        // the new isLoved value.
        intent.putExtra("themeId", fragment.theme.themeId);
        intent.putExtra("isLove", fragment.theme.isLoved);
        fragment.getActivity().sendBroadcast(intent);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
