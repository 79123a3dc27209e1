/*
 * Handles account login: username and password fields, register and forgot-password links, and
 * WeChat and Alipay buttons, each wired through wrapped click listeners. onLoginSuccess marks the
 * login as done and then either takes the backToMain route or sets RESULT_OK on the activity and
 * goes back, depending on the "toMainAfterLoginSuc" extra. A RESULT_OK for request code 1, 11 or
 * 14 is also treated as success. If the page is destroyed without success, the activity result is
 * set to RESULT_CANCELED, and the third-party auth helper is unregistered only if it was ever
 * created.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.ThirdPartyAuthBiz;
import com.alrarix.m.app.utils.AppUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginFragment extends BaseFragment {
	
	Button loginButton;
	private Button registerButton;
	EditText userNameEdit;
	EditText pswEdit;
	private TextView forgetPswText;
	private View wechatButton,alipayButton;
	private ThirdPartyAuthBiz loginHelper;
	
	private boolean toMainAfterLogin;
	
	private TextWatcher inputWatcher = ListenerWrappers.wrapTextWatcher(new LoginWatcher(this));
	
	/**
	 * Set before the isAlive check, so onDestroyPage will not overwrite the result with
	 * RESULT_CANCELED even when navigation is skipped.
	 */
	private boolean loginSucceeded = false;
	
	final void onLoginSuccess(){
		
		loginSucceeded = true;
		
		// A page that is no longer alive still records the login, but skips setResult and
		// navigation.
		if (!isAlive())
			return;
		
		if (toMainAfterLogin)
			backToMain();
		else {
			getActivity().setResult(Activity.RESULT_OK);
			goBack();
		}
	}
	
	/**
	 * Creates and registers a fresh IWXAPI on every call, then asks it whether the WeChat app is
	 * installed.
	 */
	final boolean isWechatInstalled(){
		boolean result = false;
		IWXAPI regToWx = WXAPIFactory.createWXAPI(ResourceUtil.getAppContext(), "YOUR_WECHAT_APP_ID");
		regToWx.registerApp("YOUR_WECHAT_APP_ID");
		result = regToWx.isWXAppInstalled();
		return result;
	}
	
	private void backToMain(){
		goBack();
	}
	
	private void readIntentExtras(){
		toMainAfterLogin = getActivity().getIntent().getBooleanExtra("toMainAfterLoginSuc", false);
	}
	
	/**
	 * Checks the trimmed username first and stops there, so with both fields blank only the
	 * username toast appears. Returns true only when both trimmed texts are non-empty.
	 */
	final boolean validateInputs(){
		boolean result = false;
		
		if (userNameEdit.getText() != null && !TextUtils.isEmpty(userNameEdit.getText().toString().trim())) {
			if (pswEdit.getText() != null && !TextUtils.isEmpty(pswEdit.getText().toString().trim())) {
				result = true;
			}else {
				AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_psw));
			}
		}else{
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_username));
		}
		return result;
	}
	
	/**
	 * A silent counterpart of validateInputs that uses AppUtils.isEmpty and shows no toast.
	 */
	final boolean inputsFilled() {
		if(!AppUtils.isEmpty(userNameEdit) &&
				!AppUtils.isEmpty(pswEdit))
			return true;
		else
			return false;
	}
	
	private void initToolbar(){
		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
		getNavBar().setTitle(ResourceUtil.getString(R.string.login));
		getNavBar().setTitleResId(ResourceUtil.getColor(R.color.black_text));
		getNavBar().setLeftButtonResId(-1);
		getNavBar().setLeftButtonText(ResourceUtil.getString(R.string.cancel));
		getNavBar().setRightButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
	}
	
	/**
	 * Created lazily on first use. onDestroyPage tests the field directly so it never builds a
	 * helper just to unregister it.
	 */
	protected ThirdPartyAuthBiz getLoginHelper(){
		if(loginHelper != null)
			return loginHelper;
		loginHelper = new ThirdPartyAuthBiz(getActivity());
		return loginHelper;
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.login_fragment, null);
	}
	
	@Override
	public void onFirstViewCreated() {
		readIntentExtras();
		super.onFirstViewCreated();
	}
	
	@Override
	public void onDestroyPage() {
		if (!loginSucceeded)
			getActivity().setResult(Activity.RESULT_CANCELED);

		if(loginHelper != null)
			getLoginHelper().unregister();
		super.onDestroyPage();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1, 11 and 14 are handled the same way: RESULT_OK from any of them completes the
		// login.
		switch (requestCode) {
		case 1:
			if(resultCode == Activity.RESULT_OK){
				onLoginSuccess();
			}
			break;
		case 11:
			if(resultCode == Activity.RESULT_OK){
				onLoginSuccess();
			}
			break;
		case 14:
			if(resultCode == Activity.RESULT_OK){
				onLoginSuccess();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		loginButton = (Button) findViewById2(R.id.login_btn);
		registerButton = (Button) findViewById2(R.id.to_register_btn);
		userNameEdit = (EditText) findViewById2(R.id.user_name_edt);
		pswEdit = (EditText) findViewById2(R.id.psw_edt);
		forgetPswText = (TextView) findViewById2(R.id.forget_psw_tv);
		wechatButton = findViewById2(R.id.wechat_oauth_btn);
		alipayButton = findViewById2(R.id.alipay_oauth_btn);
		initToolbar();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		
		registerButton.setOnClickListener(ListenerWrappers.wrapClick(new LoginRegisterClickListener(this)));
		loginButton.setOnClickListener(ListenerWrappers.wrapClick(new LoginClickListener(this)));
		forgetPswText.setOnClickListener(ListenerWrappers.wrapClick(new ForgetPswClickListener(this)));
		wechatButton.setOnClickListener(ListenerWrappers.wrapClick(new WechatLoginClickListener(this)));
		alipayButton.setOnClickListener(ListenerWrappers.wrapClick(new AlipayLoginClickListener(this)));
		
		// Both fields share one watcher instance.
		userNameEdit.addTextChangedListener(inputWatcher);
		pswEdit.addTextChangedListener(inputWatcher);
	}

}
