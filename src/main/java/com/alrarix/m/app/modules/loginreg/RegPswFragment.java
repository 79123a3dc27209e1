/*
 * The last registration step: it reads the LoginRequest passed as "regPswEntity", lets the user
 * type a password, and submits it. For phone registrations, submitRegister sends the user name,
 * the verification code and the trimmed password to AccountBiz with a RegPswCallback. Email
 * registrations only show a toast. The password field, the visibility check box and the next
 * button each get their own listener.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.modules.loginreg.model.LoginRequest;
import com.alrarix.m.app.modules.loginreg.model.LoginType;
import com.alrarix.m.app.utils.AppUtils;

public class RegPswFragment extends BaseFragment {
	
	EditText pswEdit;
	private CheckBox eyeCheckBox;
	Button nextButton;
	
	private LoginRequest regEntity;
	
	private void readRegEntity(){
		// submitRegister dereferences regEntity, so this screen depends on the extra being
		// present. goBack is requested when it is absent.
		regEntity = (LoginRequest) getActivity().getIntent().getSerializableExtra("regPswEntity");
		if(regEntity == null)
			goBack();
	}
	
	final void submitRegister(){
		// An empty password does nothing, and a type other than PHONE or EMAIL is ignored.
		if(!AppUtils.isEmpty(pswEdit)){
			RegPswCallback callback = new RegPswCallback(this);
			if(regEntity.type == LoginType.PHONE)
				AccountBiz.dispatch(callback, regEntity.userName, regEntity.verificationCode, pswEdit.getText().toString().trim());
			else if(regEntity.type == LoginType.EMAIL){
				AppUtils.showToast(getActivity(), "\u6682\u65f6\u4e0d\u652f\u6301\u90ae\u7bb1\u6ce8\u518c\uff01");
			}
		}
	}
	
	private void initNavBar(){
		getNavBar().setTitle(ResourceUtil.getString(R.string.register));
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.reg_input_psw_fragment, null);
	}
	
	@Override
	public void onFirstViewCreated() {
		readRegEntity();
		super.onFirstViewCreated();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		pswEdit = (EditText) findViewById2(R.id.psw_edt);
		eyeCheckBox = (CheckBox) findViewById2(R.id.eye_cb);
		nextButton = (Button) findViewById2(R.id.next_btn);
		initNavBar();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		pswEdit.addTextChangedListener(ListenerWrappers.wrapTextWatcher(new RegPswWatcher(RegPswFragment.this)));
		nextButton.setOnClickListener(ListenerWrappers.wrapClick(new RegPswSubmitClickListener(this)));
		eyeCheckBox.setOnCheckedChangeListener(new PswVisibilityListener(this));
	}

}
