/*
 * Callback contract for an address picker that reports cancel or a chosen address.
 */
package com.alrarix.m.app.view.usercenter;

public interface AddressPickerListener {

	public void onCancel();
	
	public void onAddressPicked(String province, String city, String region);
}
