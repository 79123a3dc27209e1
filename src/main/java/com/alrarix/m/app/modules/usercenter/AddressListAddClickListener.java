/*
 * When clicked, opens the "addressedit" view with no extra parameters from the address list's
 * activity, using a URL built by UrlUtils.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class AddressListAddClickListener implements View.OnClickListener {

	final AddressListFragment	fragment;
	
	AddressListAddClickListener(AddressListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		String url = UrlUtils.buildViewUrl("addressedit");
		Navigator.getInstance().open(fragment.getActivity(), url);
	}
	
}
