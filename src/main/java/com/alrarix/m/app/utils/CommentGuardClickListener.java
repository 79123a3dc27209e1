/*
 * Wraps a send listener so that a click goes on only when the manager's input has text. Empty
 * input shows a please-input toast and stops there. Otherwise the clicked view and the wrapped
 * listener are passed to manager.bindClick.
 */
package com.alrarix.m.app.utils;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.app.R;
import com.frame.ResourceUtil;

/**
 * 内容不为空时才继续处理点击的监听器
 */
class CommentGuardClickListener implements View.OnClickListener {
	
	final CommentInputViewManager manager;
	final View.OnClickListener listener;

	CommentGuardClickListener(CommentInputViewManager manager, View.OnClickListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onClick(final View view) {
		// 判断内容是否为空
		if (TextUtils.isEmpty(manager.getInputText())) {
			AppUtils.showToast(manager.context, ResourceUtil.getString(R.string.please_input_content));
		} else {
			manager.bindClick(view, listener);
		}
	}

}
