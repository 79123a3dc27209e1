/*
 * Keeps the comment input's character counter and line limit in step with its text; only
 * afterTextChanged does any work.
 */
package com.alrarix.m.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alrarix.app.R;
import com.frame.ResourceUtil;

/**
 * 评论输入框的文字监听，更新字数提示和输入状态
 */
class CommentTextWatcher implements TextWatcher {
	
	final CommentInputViewManager manager;

	CommentTextWatcher(CommentInputViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			// The counter shows the raw length, spaces included, against a fixed 300.
			String text = String.format(ResourceUtil.getString(R.string.input_comment_count_prompt), s.length(), 300);
			manager.countView.setText(text);
		}
		// Whitespace-only text counts as empty here, so three spaces show 3 in the counter yet
		// keep the one-line limit.
		boolean hasContent = (s != null) && !TextUtils.isEmpty(s.toString().trim());
		manager.limitLines(hasContent ? 3 : 1);
	}
	
}
