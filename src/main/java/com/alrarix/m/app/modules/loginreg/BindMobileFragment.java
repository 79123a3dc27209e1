/*
 * Binds a mobile number to an account using an image captcha, a mobile field and an SMS code, with
 * a temporary token taken from the launching intent. On first view it reads the intent extras and
 * requests a captcha under a fresh nonce stored in requestId. bindWithImageCode sends the phone,
 * the typed image code and that nonce to AccountBiz.dispatch4. bindWithSmsCode sends the token,
 * phone and SMS code. updateConfirmState keeps the nav bar's complete button disabled until all
 * three inputs hold text, and the SMS countdown timer is stopped when the page is destroyed.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.DebouncedClickListener;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.AppUtils;

public class BindMobileFragment extends BaseFragment{
	
	SmsCodeTimer smsHelper;
	/**
	 * Overwritten by each refreshCaptcha call and later sent with the typed image code, so the
	 * nonce always belongs to the most recently requested captcha.
	 */
	String requestId;
	String partner;
	private String tempToken;
	private final String phonePattern = "^[0-9]*$";
	
	EditText imgCodeEdit;
	ImageView imgCodeView;
	EditText mobileEdit;
	EditText smsCodeEdit;
	Button sendSmsButton;
	private TextView sendImgCodeButton;
	
	/**
	 * The new nonce is stored before dispatching, so any submission made after this call carries
	 * the newest id.
	 */
	final void refreshCaptcha(){
		requestId = AccountBiz.generateNonce();
		AccountBiz.dispatch(requestId, new BindMobileCaptchaCallback(this));
	}
	
	private TextWatcher mobileWatcher = ListenerWrappers.wrapTextWatcher(new MobileWatcher(BindMobileFragment.this));
	
	private TextWatcher codeWatcher = ListenerWrappers.wrapTextWatcher(new BindMobileTextWatcher(this));
	
	/**
	 * Any empty field disables the button. For example, a filled mobile and SMS code with a blank
	 * image code keeps it disabled.
	 */
	final void updateConfirmState(){
		if(AppUtils.isEmpty(imgCodeEdit) || AppUtils.isEmpty(smsCodeEdit) || AppUtils.isEmpty(mobileEdit))
			getNavBar().setRightButtonDisabled(true);
		else{
			getNavBar().setRightButtonDisabled(false);
		}
	}
	
	private void readIntentExtras(){
		Intent intent = getActivity().getIntent();
		// The token is read under the key "temToken". If the extra is absent, tempToken is null
		// and bindWithSmsCode passes that null on.
		tempToken = intent.getStringExtra("temToken");
		partner = intent.getStringExtra("partner");
	}
	
	private void initNavBar(){
		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
		int  leftIcon = R.drawable.red_back_btn_bg;
		getNavBar().setLeftButtonResId(leftIcon);
		getNavBar().setTitle(ResourceUtil.getString(R.string.bind_mobile_title));
		getNavBar().setTitleResId(ResourceUtil.getColor(R.color.black_text));
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
		getNavBar().setLeftButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
		getNavBar().setRightButtonDisabled(true);
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new BindMobileConfirmListener(this)));
	}
	
	void bindWithSmsCode(String phone, String code){
		BindMobileCallback callback = new BindMobileCallback(this);
		AccountBiz.dispatch(tempToken, phone, code, callback);
	}
	
	/**
	 * The third argument is not used; the nonce comes from requestId, so a captcha must have been
	 * requested first.
	 */
	void bindWithImageCode(String phone, String imageCode, String ignored){
		BindMobileSendCodeCallback callback = new BindMobileSendCodeCallback(this);
		AccountBiz.dispatch4(callback, phone, imageCode, requestId);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.sms_code_fragment, null);
	}
	
	@Override
	public void onFirstViewCreated() {
		readIntentExtras();
		super.onFirstViewCreated();
		refreshCaptcha();
	}
	
	@Override
	public void onDestroyPage() {
		// smsHelper is only assigned in initViews, so this relies on initViews having run.
		smsHelper.stopTimer();
		super.onDestroyPage();
	}

	@Override
	protected void initViews() {
		super.initViews();
		mobileEdit = (EditText) findViewById2(R.id.mobile_input_text);
		smsCodeEdit = (EditText) findViewById2(R.id.sms_code_input_text);
		sendSmsButton = (Button) findViewById2(R.id.send_sms_code_btn);
		// The countdown is built around sendSmsButton and is the same instance that onDestroyPage
		// stops.
		smsHelper = new SmsCodeTimer(sendSmsButton,getActivity());
		
		imgCodeEdit = (EditText) findViewById2(R.id.img_code_input_text);
		imgCodeView = (ImageView) findViewById2(R.id.img_code_view);
		sendImgCodeButton = (TextView) findViewById2(R.id.send_img_code_btn);
	
		initNavBar();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		
		sendSmsButton.setOnClickListener(ListenerWrappers.wrapClick(new BindMobileSubmitListener(this)));
		// mobileEdit and imgCodeEdit share the codeWatcher instance, while smsCodeEdit gets
		// mobileWatcher. Both watchers are created once, as field initializers.
		mobileEdit.addTextChangedListener(codeWatcher);
		smsCodeEdit.addTextChangedListener(mobileWatcher);
		
		// One debounced listener is shared by the captcha image and the text button, so taps on
		// either go through the same wrapper.
		DebouncedClickListener refreshCaptchaListener = ListenerWrappers.wrapClick(new BindMobileBackListener(this));
		imgCodeView.setOnClickListener(refreshCaptchaListener);
		sendImgCodeButton.setOnClickListener(refreshCaptchaListener);
		imgCodeEdit.addTextChangedListener(codeWatcher);
	}
	
}
