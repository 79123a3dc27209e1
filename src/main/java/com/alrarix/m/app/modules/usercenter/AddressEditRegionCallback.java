/*
 * Receives the region picker's outcome. Cancelling only hides the picker; a pick also stores
 * province, city and region on the fragment and shows them in the region field.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.alrarix.m.app.view.usercenter.AddressPickerListener;

class AddressEditRegionCallback implements AddressPickerListener {

	final AddressEditFragment	fragment;
	
	AddressEditRegionCallback(AddressEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel() {
		fragment.pickerView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAddressPicked(String province, String city, String region) {
		fragment.pickerView.setVisibility(View.INVISIBLE);
		fragment.province = province;
		fragment.city = city;
		fragment.region = region;
		// The three parts are joined with single spaces, so province A, city B and region C
		// display as "A B C". addSearchButton runs only after the fields are set.
		fragment.regionEdit.setText(fragment.province + " " + fragment.city + " " + fragment.region);
		fragment.addSearchButton();
	}
	
}
