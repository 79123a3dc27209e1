/*
 * Drives the address-delete request's screen state: a loading indicator is shown on start and
 * hidden on finish, any error is toasted, and on success a confirmation toast appears, the deleted
 * address id is broadcast and the detail page is left.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class AddressDeleteCallback extends SimpleCallback {

    final AddressDetailFragment fragment;

    AddressDeleteCallback(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        LoadingHelper.showLoading(fragment);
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

        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.common_deleteSuccess_message));

        // 地址删除了，发送一个通知
        Intent intent = new Intent("NotificationAddressDidDelete");
        // The id is read from fragment.addressInfo before goBack runs, and is sent under
        // "AddressIdUserInfoKey" so receivers can tell which address was removed.
        intent.putExtra("AddressIdUserInfoKey", fragment.addressInfo.addrId);
        fragment.getActivity().sendBroadcast(intent);

        // 返回
        fragment.goBack();
    }
}
