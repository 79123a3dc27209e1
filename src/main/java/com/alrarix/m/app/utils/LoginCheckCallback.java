/*
 * Login result callback for the comment flow. After a successful login it either runs the pending
 * send listener with the original view or, when the user has no usable nickname, collapses the
 * input and opens the nickname dialog with the typed text. A failed login does nothing.
 */
package com.alrarix.m.app.utils;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;

/**
 * 登录成功后，有昵称则继续提交，否则先设置昵称
 */
class LoginCheckCallback implements LoginCallback {
	
	final CommentInputViewManager manager;
	final View.OnClickListener listener;
	final View view;

	LoginCheckCallback(CommentInputViewManager manager, View.OnClickListener listener, View view) {
		this.manager = manager;
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onLoginResult(boolean loginSuccess) {
		if (loginSuccess) {
			UserInfo userInfo = UserSession.getInstance().getUserInfo();
			// A nickname equal to the default user name string is treated the same as having none.
			if (TextUtils.isEmpty(userInfo.nick)
					|| ResourceUtil.getString(R.string.hai_tao_user).equals(userInfo.nick)) {
				// 如果没有昵称，弹出昵称框
				String text = manager.getInputText();
				// The input is collapsed (keeping its text) before the dialog opens.
				manager.hide(manager.replyEnabled);
				// The text is read before hide so the dialog can carry it and ModifyNickCallback
				// can put it back later.
				manager.showNickDialog(text, listener);
			} else {
				listener.onClick(view);
			}
		}
	}

}
