/*
 * Lets the user enter a new password for the account and verification code given in the intent as
 * "account" and "verCode". resetPsw hands these and the password to AccountBiz.dispatch6 with a
 * RestPswCallback. The complete button and the password watcher are wired in bindListeners.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;

public class RestPswInputFragment extends BaseFragment {
	
	EditText pswEdit;
	Button completeButton;
	String account;
	String verCode;
	
	private void readIntentExtras(){
		verCode = getActivity().getIntent().getStringExtra("verCode");
		account = getActivity().getIntent().getStringExtra("account");
	}
	
	private void initNavBar(){
		getNavBar().setTitle(ResourceUtil.getString(R.string.reset_psw));
	}
	
	/**
	 * The parameters shadow the fields of the same names, so callers supply all three values.
	 * dispatch6 takes them in the order verCode, account, password.
	 */
	void resetPsw(String account, String psw, String verCode){
		RestPswCallback callback = new RestPswCallback(this);
		AccountBiz.dispatch6(callback, verCode, account, psw);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.reset_psw_input_fragment, null);
	}
	
	@Override
	public void onFirstViewCreated() {
		readIntentExtras();
		super.onFirstViewCreated();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		pswEdit = (EditText) findViewById2(R.id.psw_edt);
		completeButton = (Button) findViewById2(R.id.complete_btn);
		initNavBar();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		completeButton.setOnClickListener(ListenerWrappers.wrapClick(new RestPswClickListener(this)));
		pswEdit.addTextChangedListener(ListenerWrappers.wrapTextWatcher(new RestPswWatcher(this)));
	}
	
}
