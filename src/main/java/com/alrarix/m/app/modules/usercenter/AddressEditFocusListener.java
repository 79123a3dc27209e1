/*
 * Hides the fragment's region picker, if it is visible, on every focus change of the view this
 * listener is attached to, whether focus is gained or lost.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class AddressEditFocusListener implements View.OnFocusChangeListener {

	final AddressEditFragment	fragment;
	
	AddressEditFocusListener(AddressEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (fragment.pickerView.getVisibility() == View.VISIBLE){
			fragment.pickerView.setVisibility(View.INVISIBLE);
		}
	}
	
}
