/*
 * Click listener that shows a please-input toast when the manager's input text is empty.
 */
package com.alrarix.m.app.utils;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.app.R;
import com.frame.ResourceUtil;

/**
 * 当内容框内容为空时的提示
 */
class EmptyContentClickListener implements View.OnClickListener {
	
	final CommentInputViewManager manager;

	EmptyContentClickListener(CommentInputViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		// Unlike CommentGuardClickListener, text being present leads to no further action here.
		if (TextUtils.isEmpty(manager.getInputText())) {
			AppUtils.showToast(manager.context, ResourceUtil.getString(R.string.please_input_content));
		}
	}

}
