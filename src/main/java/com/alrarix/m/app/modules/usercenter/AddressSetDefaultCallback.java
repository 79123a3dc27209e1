/*
 * Handles the set-default-address request: loading is shown on start and hidden on finish, errors
 * are toasted, and on success a broadcast naming the address is sent before the detail page is
 * left. Unlike the delete callback, no success toast is shown.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.SimpleCallback;

class AddressSetDefaultCallback extends SimpleCallback {

    final AddressDetailFragment fragment;

    AddressSetDefaultCallback(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        LoadingHelper.showLoading(fragment);
    }

    @Override
    public void onProgress(long current, long total) {
        // Progress is only passed to the base class; nothing on screen tracks it.
        super.onProgress(current, total);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        fragment.showToastError(e);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        LoadingHelper.hideLoading(fragment);
    }

    @Override
    public void onResult(Object o) {
        super.onResult(o);

        // 默认地址变化了，发送一个通知
        Intent intent = new Intent("NotificationAddressDidSetDefault");
        intent.putExtra("AddressIdUserInfoKey", fragment.addressInfo.addrId);
        fragment.getActivity().sendBroadcast(intent);

        // 返回
        fragment.goBack();
    }
}
