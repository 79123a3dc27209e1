package com.alrarix.m.app.modules.usercenter;

import android.view.View;

/**
 * Click handler that calls deleteAddress on the detail fragment.
 */
class AddressDetailRefreshListener implements View.OnClickListener {

    final AddressDetailFragment fragment;

    AddressDetailRefreshListener(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteAddress();
    }
}
