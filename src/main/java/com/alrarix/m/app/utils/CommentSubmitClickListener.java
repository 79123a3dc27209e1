package com.alrarix.m.app.utils;

import android.view.View;

/**
 * 提交暂存的评论内容和操作的监听器
 */
class CommentSubmitClickListener implements View.OnClickListener {

	final CommentInputViewManager manager;
	
	CommentSubmitClickListener(CommentInputViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		// The listener field holds the text and action saved before the nick dialog; without it
		// nothing can be resubmitted.
		if (manager.listener != null) {
			// Submits the saved text, not whatever the input box currently holds.
			manager.submitComment(manager.listener.text, manager.listener.listener);
		} else {
			AppUtils.showToast(manager.context, "inner error!");
		}
	}

}
