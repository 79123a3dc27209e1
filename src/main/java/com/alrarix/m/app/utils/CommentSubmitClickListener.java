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
		// The listener field holds the hint and send action of the comment input; without it
		// the input cannot be reopened.
		if (manager.listener != null) {
			manager.show(manager.listener.text, manager.listener.listener);
		} else {
			AppUtils.showToast(manager.context, "inner error!");
		}
	}

}
