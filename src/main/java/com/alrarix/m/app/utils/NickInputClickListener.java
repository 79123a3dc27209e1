/*
 * Confirm handler for the nickname dialog. It validates the entered nickname, then closes the
 * dialog and asks the manager to submit the nickname together with the saved comment text and send
 * listener.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alrarix.app.R;

/**
 * 昵称输入框确认按钮的监听器
 */
class NickInputClickListener implements View.OnClickListener {
	
	final CommentInputViewManager manager;
	final EditText nickEdit;
	final Dialog dialog;
	final String contentText;
	final View.OnClickListener listener;

	NickInputClickListener(CommentInputViewManager manager, EditText nickEdit, Dialog dialog, String contentText,
			View.OnClickListener listener) {
		this.manager = manager;
		this.nickEdit = nickEdit;
		this.dialog = dialog;
		this.contentText = contentText;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isEmpty(nickEdit)) {
			String text = nickEdit.getText().toString().trim();
			// Length is measured after trimming, so ten characters pass and eleven are refused
			// with the dialog left open.
			if (text.length() > 10) {
				AppUtils.showToast(manager.context, com.frame.ResourceUtil.getString(R.string.nick_length_too_long));
				return;
			} else if (manager.context.getString(R.string.htyh).equals(text)) {
				// A reserved name from resources is refused the same way, keeping the dialog open.
				AppUtils.showToast(manager.context, manager.context.getString(R.string.cannot_use_htyh));
				return;
			}
			// The dialog closes only once every check has passed, just before submitting.
			dialog.dismiss();
			manager.submitComment(text, contentText, listener);
		} else {
			AppUtils.showToast(manager.context, manager.context.getString(R.string.please_input_nick));
		}
	}

}
