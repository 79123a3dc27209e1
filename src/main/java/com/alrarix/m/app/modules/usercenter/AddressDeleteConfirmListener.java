/*
 * Connects the delete confirmation dialog to the detail fragment, calling deleteAddress for the
 * confirm action.
 */
package com.alrarix.m.app.modules.usercenter;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

/**
 * Delete dialog listener; only the confirm action calls deleteAddress.
 */
class AddressDeleteConfirmListener implements DialogListener {

    final AddressDetailFragment fragment;

    AddressDeleteConfirmListener(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // Actions are matched by their localized label text, so any other label leaves the address
        // untouched.
        if (action.equals(ResourceUtil.getString(R.string.confirm))) {
            fragment.deleteAddress();
        }
    }
}
