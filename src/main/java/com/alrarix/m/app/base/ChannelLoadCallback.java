/*
 * Receives the floor page request for ChannelFragment. It stores the result, sets the title,
 * reloads the list, and on failure shows either a toast or a full-page prompt.
 */
package com.alrarix.m.app.base;

import android.text.TextUtils;

import com.alrarix.m.app.entity.FloorPage;
import com.alrarix.m.app.utils.SimpleCallback;

class ChannelLoadCallback extends SimpleCallback<FloorPage> {

    final ChannelFragment fragment;

    ChannelLoadCallback(ChannelFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        fragment.hideEmptyPrompt();
    }

    @Override
    public void onResult(FloorPage data) {
        super.onResult(data);

        // parse data
        fragment.channel = data;

        // set title
        if (data != null && !TextUtils.isEmpty(data.title) && data.title.length() <= 8) {
            fragment.getNavBar().setTitle(data.title);
        }

        // refresh list
        fragment.tableLoader.reloadData();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        // With existing rows, the error is a toast so the content stays visible. With no rows, a
        // no-network prompt appears whose click calls addCartView.
        if (fragment.tableLoader.getCount() > 0) {
            // 提示错误
            fragment.showToastError(e);
        } else {
            // 没有数据时显示无网络提示
            fragment.showNoNetworkPrompt(e, fragment.clickListener);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // The loading state is ended before the top menu bar is added, on both success and error.
        fragment.tableLoader.finishLoading();

        fragment.addTopMenuBar();
    }
}
