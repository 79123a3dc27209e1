/*
 * Runnable that makes the given input field focusable, focuses it and forces the soft keyboard to
 * toggle.
 */
package com.alrarix.m.app.modules.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {
	final ConfirmOrderFragment fragment;
	final EditText inputView;
	
	ShowKeyboardTask(ConfirmOrderFragment fragment, EditText inputView) {
		this.fragment = fragment;
		this.inputView = inputView;
	}
	
	@Override
	public void run() {
		inputView.setFocusable(true);
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager)inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state, so running this while the keyboard
		// is already shown hides it instead.
		imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}
}
