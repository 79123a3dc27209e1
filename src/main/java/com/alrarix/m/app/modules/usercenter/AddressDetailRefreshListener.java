package com.alrarix.m.app.modules.usercenter;

import android.view.View;

/**
 * Click handler of the set-default footer: calls setDefaultAddress on the detail fragment.
 */
class AddressDetailRefreshListener implements View.OnClickListener {

    final AddressDetailFragment fragment;

    AddressDetailRefreshListener(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setDefaultAddress();
    }
}
