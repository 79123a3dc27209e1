/*
 * First step of password retrieval: the user types an account, and Next is enabled only for input
 * that contains "@" or is 11 characters starting with "1". Pressing Next asks AccountBiz to check
 * the account as an email or a phone number. The result goes to an AccountCheckCallback holding
 * this fragment and the account. When the activity started with request 9 returns RESULT_OK, this
 * activity finishes too.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.frame.ResourceUtil;
import com.frame.ListenerWrappers;
import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.ToastUtils;

public class RetriPswFragment extends BaseFragment {

	private Button nextButton;
	EditText userNameEdit;
	
	private AccountBiz accountBiz;
	
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.retrieve_psw, null);
	}
	
	@Override
	public void onInitData() {
		initAccountBiz();
		super.onInitData();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 9:
			// Other request codes or results keep this screen open.
			if(resultCode == Activity.RESULT_OK){
				finishActivity();
			}
			break;
		default:
			break;
		}
	}
	
	private void initAccountBiz(){
		
		accountBiz = new AccountBiz(getActivity());
	}

	
	@Override
	protected void initViews() {
		super.initViews();
		
		nextButton = (Button) findView(R.id.next_btn);
		userNameEdit = (EditText) findView(R.id.user_name_edt);
		// The watcher is attached here rather than in initListeners; userNameWatcher is set during
		// construction, so it is not null at this point.
		userNameEdit.addTextChangedListener(userNameWatcher);
		
		initTitleBar();
	}
	
	
	@Override
	protected void initListeners() {
		super.initListeners();
		
		nextButton.setOnClickListener(ListenerWrappers.wrapClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimmed like the text in updateNextState, so spaces around an address or number
				// neither enable Next nor reach the check.
				checkAccount(userNameEdit.getText().toString().trim());
			}
		}));
	}

	private void initTitleBar(){
		getNavBar().setLeftButtonText(ResourceUtil.getString(R.string.back));
		getNavBar().setTitle(ResourceUtil.getString(R.string.retrive_psw));
	}

	
	private TextWatcher userNameWatcher = ListenerWrappers.wrapTextWatcher(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			updateNextState();
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	});
	
	/**
	 * Next is enabled for a value containing "@", or for an 11-character value starting with "1",
	 * for example 13800000000.
	 */
	final void updateNextState(){
		Editable editable = userNameEdit.getText();
		String currentStr = null;
		if(null != editable){
			currentStr = editable.toString().trim();
		}
		// Example: "  13800000000 " trims to 11 characters and enables Next, while "1380000000"
		// (10 characters) and "23800000000" keep it disabled.
		nextButton.setEnabled(!ToastUtils.isEmpty(userNameEdit) && 
				(currentStr.contains("@") || (currentStr.startsWith("1") && 
				currentStr.length() == 11)));
	}
	
	private void checkAccount(String account){
		
		// The callback holds this fragment and the account the check was made for.
		AccountCheckCallback ackcb = new AccountCheckCallback(this, account);
		// Any "@" sends the value to the email check, otherwise the phone check is used; because
		// of updateNextState, the button is only enabled for "@" or 11-character input.
		if(account.contains("@")){
			accountBiz.checkEmailAccount(account, ackcb);
		}else{
			accountBiz.checkPhoneAccount(account, ackcb);
		}
	}
}
