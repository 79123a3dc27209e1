/*
 * On a click, closes the soft keyboard for each of the fragment's four text fields and then shows
 * the region picker.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddressEditHideKeyboardListener implements View.OnClickListener {

	final AddressEditFragment	fragment;
	
	AddressEditHideKeyboardListener(AddressEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View w) {
		// The input method service comes from the hosting activity, so this must run while the
		// fragment is attached to it.
		InputMethodManager m = (InputMethodManager)(fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
		m.hideSoftInputFromWindow(fragment.recNameEdit.getWindowToken(), 0);
		m.hideSoftInputFromWindow(fragment.mobileEdit.getWindowToken(), 0);
		m.hideSoftInputFromWindow(fragment.credtNumEdit.getWindowToken(), 0);
		m.hideSoftInputFromWindow(fragment.detailEdit.getWindowToken(), 0);
		fragment.pickerView.setVisibility(View.VISIBLE);
	}
	
}
