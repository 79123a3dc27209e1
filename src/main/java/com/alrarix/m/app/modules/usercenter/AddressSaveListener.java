/*
 * Click handler for the edit form's save control; all checking and saving happen in the fragment's
 * validateAndSave.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class AddressSaveListener implements View.OnClickListener {

    final AddressEditFragment fragment;

    AddressSaveListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.validateAndSave();
    }
}
