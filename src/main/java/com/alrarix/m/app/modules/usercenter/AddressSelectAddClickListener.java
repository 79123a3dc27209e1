/*
 * When clicked, opens the "recaddrmanage" address-management view from the address-select
 * fragment's activity, using a URL built by UrlUtils.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class AddressSelectAddClickListener implements View.OnClickListener {

	final AddressSelectFragment	fragment;
	
	AddressSelectAddClickListener(AddressSelectFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		String url = UrlUtils.buildViewUrl("recaddrmanage");
		Navigator.getInstance().open(fragment.getActivity(), url);
	}
	
}
