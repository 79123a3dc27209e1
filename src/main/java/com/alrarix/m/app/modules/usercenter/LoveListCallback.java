package com.alrarix.m.app.modules.usercenter;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

/**
 * Applies love-list page loads to MyLoveListFragment: loading is shown on start, and on finish the
 * pull refresh is completed and loading hidden. Loaded pages are merged into lovePage and the rows
 * rebuilt; an empty result shows an empty prompt, and a network failure with no items shows a
 * no-network prompt, both with retry handlers.
 */
class LoveListCallback extends SimpleCallback {

    final MyLoveListFragment fragment;

    LoveListCallback(MyLoveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        LoadingHelper.showLoading(fragment, true);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;

            // API errors show a fixed toast whatever the list holds.
            AppUtils.showToast(fragment.getActivity(), "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");

        } else if (e instanceof AppException) {
            // 列表中没有数据时，才显示没有网络的提示
            if (fragment.items.size() <= 0) {
                // The no-network prompt's retry goes through LoveErrorRetryListener, wrapped by
                // ListenerWrappers.
                fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new LoveErrorRetryListener(this)));
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        fragment.completeRefresh();

        LoadingHelper.hideLoading(fragment);
    }

    @Override
    public void onResult(Object o) {
        onLoveListLoaded((ThemePage) o);
    }

    public void onLoveListLoaded(ThemePage themePage) {
        // 因为页面会点一次更多，就会加载一页数据，所以需要把数据进行合并
        if (fragment.lovePage.pageIndex == 1) {
            // Page 1 replaces the stored values and later pages append. E.g. a load at pageIndex 1
            // sets values and moves the index to 2; the next load appends and moves it to 3.
            fragment.lovePage.values = themePage.values;
        } else {
            fragment.lovePage.values.addAll(themePage.values);
        }

        fragment.lovePage.hasMore = themePage.hasMore;
        // Pull-up loading stays enabled only while the server reports more pages.
        fragment.setPullUpEnabled(fragment.lovePage.hasMore);

        // The index advances after each applied page, so it points past the page just merged.
        fragment.lovePage.pageIndex++;

        fragment.rebuildRows();

        // 如果请求返回来是空数据，提示用户
        if (fragment.lovePage.values == null || fragment.lovePage.values.size() <= 0) {
            fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new LoveLoadRetryListener(this)));
        }
    }
}
