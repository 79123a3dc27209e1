/*
 * Handles the request that changes a theme's loved state. It shows a loader while the request
 * runs. On success it stores the new state on the menu entity and on the theme, rebuilds the top
 * menu bar, and broadcasts the change with the theme id.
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

class ThemeLoveUpdateCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;
    final ThemeDetailToolEntity item;
    /**
     * The requested new state. It is applied as given once the server answers, without reading the
     * response data.
     */
    final boolean loved;

    ThemeLoveUpdateCallback(ThemeDetailFragmentBackup detailFragment, ThemeDetailToolEntity item, boolean loved) {
        this.detailFragment = detailFragment;
        this.item = item;
        this.loved = loved;
    }


    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(detailFragment);
    }

    @Override
    public void onProgress(long max, long current) {
        super.onProgress(max, current);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        // The menu bar is rebuilt on error as well, so the toggle shows the theme's unchanged
        // state again.
        detailFragment.addTopMenuBar();
        // An ApiException with code 13013000 shows no toast. Every other error shows an error
        // toast with the generic request-error text.
        if (!(error instanceof ApiException && ((ApiException) error).getErrorCode() == 13013000)) {
            AppUtils.showErrorToast(detailFragment.getActivity(), error, ResourceUtil.getString(R.string.commont_requst_error));
        }
    }

    @Override
    public void onResult(Object data) {
        super.onResult(data);
        item.expanded = loved;
        // Written before the broadcast reads it back, so the isLove extra holds the new value.
        detailFragment.theme.isLoved = loved;
        detailFragment.addTopMenuBar();

        // Other screens can pick up the change through the "NotificationThemeUpdateLove" action,
        // with extras "themeId" and "isLove".
        Intent intent = new Intent("NotificationThemeUpdateLove");
        intent.putExtra("themeId", detailFragment.theme.themeId);
        intent.putExtra("isLove", detailFragment.theme.isLoved);
        detailFragment.getActivity().sendBroadcast(intent);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(detailFragment);
    }
}
