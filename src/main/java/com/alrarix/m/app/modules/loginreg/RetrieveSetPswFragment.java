/*
 * Final screen for retrieving or setting a password. It reads "setPswType", "mobile" and "verCode"
 * from the intent, then builds a nav bar whose complete button starts disabled. submitNewPsw sends
 * mobile, verCode and the new password to AccountBiz.dispatch7 with a SetPswCallback. The password
 * and confirmation fields share one wrapped text watcher.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;

public class RetrieveSetPswFragment extends BaseFragment {
	
	EditText pswEdit;
	EditText confirmEdit;
	/**
	 * Defaults to 1 and is replaced by the intent value, which also falls back to 1. A value of 1
	 * gives the retrieve title and any other value, for example 2, gives the set title.
	 */
	private int setPswType = 1;
	private String mobile;
	private String verCode;

	private TextWatcher textWatcher = ListenerWrappers.wrapTextWatcher(new SetPswTextWatcher(this));

	private void initNavBar(){
		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
		int statusStringId;
		if(setPswType == 1)
			statusStringId = R.string.retrive_psw; //找回密码
		else
			statusStringId = R.string.set_psw; //设置密码
		getNavBar().setTitleResId(ResourceUtil.getColor(R.color.black_text));
		getNavBar().setTitle(ResourceUtil.getString(statusStringId));
		getNavBar().setRightButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
		int  leftIcon = R.drawable.red_back_btn_bg;
		getNavBar().setLeftButtonResId(leftIcon);
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
		getNavBar().setLeftButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
		getNavBar().setRightButtonDisabled(true);
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new SetPswClickListener(this)));
	}
	
	void submitNewPsw(String psw){
		SetPswCallback callback = new SetPswCallback(this);
		AccountBiz.dispatch7(callback, mobile, verCode, psw);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.user_set_pswd_fragment, null);
	}
	
	@Override
	public void onFirstViewCreated() {
		Intent intent = getActivity().getIntent();
		// These must be set before initNavBar runs, since it chooses the title from setPswType.
		setPswType = intent.getIntExtra("setPswType", 1);
		mobile = intent.getStringExtra("mobile");
		verCode = intent.getStringExtra("verCode");
		super.onFirstViewCreated();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		pswEdit = (EditText) findViewById2(R.id.pswd_input_text);
		confirmEdit = (EditText) findViewById2(R.id.pswd_confirm_text);
		initNavBar();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		pswEdit.addTextChangedListener(textWatcher);
		confirmEdit.addTextChangedListener(textWatcher);
	}
}
