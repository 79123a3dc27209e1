/*
 * Drives an inline comment input bar. createView inflates the layout, caps input length and
 * installs a text watcher and an initial send handler. show then reveals and focuses the field,
 * raises the soft keyboard and installs a guarded send handler, while hide collapses the bar to a
 * one-line preview or removes it. show, hide and hideInput dereference the rootView and input that
 * createView assigns, so createView must run first. A separate dialog edits the nickname.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.AccountBiz;

public class CommentInputViewManager {
	Context context;
	View sendButton;
	TextView countView;
	boolean replyEnabled = false;
	CommentAction listener;
	private View rootView;
	private EditText input;
	
	/**
	 * Lets the field wrap and caps its visible lines at the current line count, floored at 1 and
	 * limited to minCount. For example, 5 lines with minCount 3 gives 3, and a field not yet laid
	 * out reports 0 and gets 1.
	 */
	void limitLines(int minCount){
		input.setSingleLine(false);
		int lineCount = input.getLineCount();
		if (lineCount <= 0){
			lineCount = 1;
		}
		lineCount = lineCount > minCount ? minCount : lineCount;
		input.setMaxLines(lineCount);
	}
	
	void bindClick(View view, final OnClickListener listener){
		// The click is handed to LoginCheckCallback along with the view, to be settled by
		// LoginCallbackManager's login check.
		LoginCallbackManager.getInstance().requireLogin(new LoginCheckCallback(this, listener, view), context);
	}
	
	
	public CommentInputViewManager(Context context) {
		this.context=context;
	}
	
	final void submitComment(String clientInfo,String nick,final OnClickListener listener){
		// Sends clientInfo through AccountBiz.dispatch2. ModifyNickCallback receives the result
		// together with nick and listener.
		AccountBiz.dispatch2(new ModifyNickCallback(this,nick,listener), clientInfo);
	
	}

	/**
	 * 得到回调对象
	 */
	public CommentAction getListener() {
		return listener;
	}

	/**
	 * 设置回调对象
	 */
	public void setListener(CommentAction listener) {
		this.listener = listener;
	}
	
	/**
	 * 显示评论输入对话框
	 */
	public void show(String hint, final OnClickListener listener){
		Analytics.logEvent("ThemeCommentReply");
		rootView.setVisibility(View.VISIBLE);
		// Only a field that already holds text is re-expanded, to at most 3 lines, which undoes
		// hide's single-line mode.
		if(!AppUtils.isEmpty(input)) {
			limitLines(3);
		}
		// Removes the preview click handler that hide installs when content remains.
		input.setOnClickListener(null);
		
		// hide makes the field unfocusable, so this must come before requestFocus or focus would
		// fail.
		input.setFocusableInTouchMode(true);
		input.requestFocus();

		if (!TextUtils.isEmpty(hint)) {
			input.setHint(hint);
		}

		// Replaces the EmptyContentClickListener from createView with a handler that wraps this
		// call's listener.
		sendButton.setOnClickListener(ListenerWrappers.wrapClick((new CommentGuardClickListener(this, listener))));
		InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);

	}

	/**
	 * 关闭评论输入对话框
	 * @param hasContent 是否有内容
	 */
	public void hide(boolean hasContent){
		input.setSingleLine(true);
		input.setEllipsize(TextUtils.TruncateAt.END);
		input.clearFocus();
		// With content, the bar stays visible as an ellipsized one-line preview. Without content,
		// GONE drops it from the layout.
		rootView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
		input.setFocusable(false);
		if(hasContent){
			// The unfocusable preview needs its own click handler to respond to taps.
			input.setOnClickListener(ListenerWrappers.wrapClick((new CommentSubmitClickListener(this))));
		}
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
	
	/**
	 * 初始化评论输入框
	 */
	public View createView() {
		this.rootView = LayoutInflater.from(context).inflate(R.layout.input_comment_edit, null);
		this.sendButton = rootView.findViewById(R.id.send_btn);
		this.input = (EditText)rootView.findViewById(R.id.input_edt);
		// LengthFilter caps input at 300 characters and truncates longer pastes.
		this.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});
		this.countView = (TextView)rootView.findViewById(R.id.count_tv);
		this.input.addTextChangedListener(ListenerWrappers.wrapTextWatcher(new CommentTextWatcher(this)));
		this.sendButton.setOnClickListener(ListenerWrappers.wrapClick((new EmptyContentClickListener(this))));
		return this.rootView;
	}
	
	/**
	 * 修改昵称视图
	 * @param nick
	 */
	public void showNickDialog(String nick,final OnClickListener listener){
		final Dialog dialog = new Dialog(context, R.style.pop_dialog);
		// Outside taps don't cancel the dialog, but the back key still can.
		dialog.setCanceledOnTouchOutside(false);
		View popupView = LayoutInflater.from(context).inflate(R.layout.modify_nick_dialog, null);
		// 昵称
		EditText nickEdt = (EditText) popupView.findViewById(R.id.nick_edt);
		final CommentInputViewManager parentThis = this;
		// 提交
		popupView.findViewById(R.id.submit_btn).setOnClickListener(ListenerWrappers.wrapClick(new NickInputClickListener(parentThis,nickEdt,dialog,nick,listener)));
		// 取消
		popupView.findViewById(R.id.cancel_btn).setOnClickListener(ListenerWrappers.wrapClick(new DismissDialogClickListener(parentThis,dialog)));
		dialog.setOnDismissListener(new NoOpDismissListener(parentThis));
		dialog.setContentView(popupView);
		dialog.show();
	}

	
	/**
	 * 设置是评论回复，还是输入
	 * @param isReply
	 */
	public void setReplyEnabled(boolean isReply){
		replyEnabled = isReply;
	}
	
	/**获取输入控件*/
	public EditText getInput() {
		return input;
	}
	
	public void hideInput(){
		hide(false);
	}
	
	/**输入是否为空*/
	public boolean isInputEmpty() {
		return AppUtils.isEmpty(input);
	}
	
	/**获取输入内容*/
	public String getInputText(){
		if(!isInputEmpty()){
			return input.getText().toString().trim();
		}
		return ""; /*为空*/
	}

	public void clearInput() {
		// The null check lets this run before createView has built the field.
		if(input!=null) {
			input.setText("");
		}
	}
}
