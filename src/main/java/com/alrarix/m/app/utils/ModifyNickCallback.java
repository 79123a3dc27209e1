/*
 * Nickname-change callback: it shows loading while the change runs, and on success restores the
 * saved comment text and replays the send listener; on failure it shows a modify-failed toast.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.view.View;

import com.alrarix.app.R;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;

// 修改好昵称后，重新让用户进行评论
class ModifyNickCallback extends SimpleCallback<Boolean> {
	
	final CommentInputViewManager manager;
	final String text;
	final View.OnClickListener listener;

	ModifyNickCallback(CommentInputViewManager manager, String text, View.OnClickListener listener) {
		this.manager = manager;
		this.text = text;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (manager.context instanceof Activity) {
			// Loading is shown only for an Activity context, yet onFinish hides it for any
			// context.
			LoadingHelper.showLoading((Activity)manager.context, true);
		}
	}

	@Override
	public void onResult(Boolean result) {
		super.onResult(result);
		if (result) {
			// 之后重新对该监听器所在的按钮进行回调，对评论重新进行发送
			// 首先需要重新设置原先评论框内的内容
			manager.getInput().setText(text);
			// The send button stands in for the original clicked view, and the text is restored
			// first so the listener sees it.
			listener.onClick(manager.sendButton);
		} else {
			AppUtils.showToast(manager.context, ResourceUtil.getString(R.string.modify_fail));
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingHelper.hideLoading(manager.context);
	}
	
}
