/*
 * Click handler that opens the address edit page for the address shown in the detail fragment.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class AddressEditOpenListener implements View.OnClickListener {

    final AddressDetailFragment fragment;

    AddressEditOpenListener(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> extras = new HashMap<String, Object>();
        // The current address object is passed under "recAddressInfo" to the "addressedit" page.
        extras.put("recAddressInfo", fragment.addressInfo);

        Navigator.getInstance().openWithParams(fragment.getActivity(), "addressedit", extras);
    }
}
