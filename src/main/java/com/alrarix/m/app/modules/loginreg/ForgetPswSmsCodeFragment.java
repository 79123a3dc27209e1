/*
 * Handles the SMS verification step for recovering or first setting a password. If the launching
 * intent carries a "mobile" extra, the number is prefilled and locked, the title shows the
 * set-password text, the send button is enabled and focus moves to the image code. Otherwise the
 * user types the number. A captcha is requested under a fresh nonce on first view, and
 * verifyImageCode and verifyMobile forward the typed values to AccountBiz with their callbacks.
 * When a screen started with request code 12 returns RESULT_OK, this activity also reports
 * RESULT_OK and finishes.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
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

public class ForgetPswSmsCodeFragment extends BaseFragment {

	/**
	 * Non-null only when the intent supplies "mobile". Both initViews and initNavBar branch on it
	 * to choose the layout and the title.
	 */
	String presetMobile;
	
	SmsCodeTimer smsHelper;
	String requestId;
	private final String phonePattern = "^[0-9]*$";
	
	EditText imgCodeEdit;
	ImageView imgCodeView;
	EditText mobileEdit;
	EditText smsCodeEdit;
	private TextView titleLabel;
	Button sendSmsButton;
	private TextView sendImgCodeButton;
	
	private void initNavBar(){
		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
		getNavBar().setRightButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
		int  leftIcon = R.drawable.red_back_btn_bg;
		getNavBar().setLeftButtonResId(leftIcon);
		getNavBar().setLeftButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
		getNavBar().setRightButtonDisabled(true);
		getNavBar().setTitleResId(ResourceUtil.getColor(R.color.black_text));
		if(presetMobile != null){
			getNavBar().setTitle(ResourceUtil.getString(R.string.set_psw));
		}else
			getNavBar().setTitle(ResourceUtil.getString(R.string.retrive_psw));
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new RetrieveSubmitListener(this)));
	}
	
	/**
	 * A single watcher instance is shared by the mobile, SMS and image code fields.
	 */
	TextWatcher textWatcher = ListenerWrappers.wrapTextWatcher(new RetrieveTextWatcher(this));
	
	/**
	 * requestId is replaced before the request, so later verifications use the newest nonce.
	 */
	final void refreshCaptcha(){
		requestId = AccountBiz.generateNonce();
		
		AccountBiz.dispatch(requestId, new RetrieveCaptchaCallback(this));
	}
	
	void verifyMobile(String mobile, String code){
		// The mobile and code are passed to the callback as well as to dispatch2.
		RetrieveVerifyCallback callback = new RetrieveVerifyCallback(this, mobile, code);
		AccountBiz.dispatch2(callback, mobile, code);
	}
	
	void verifyImageCode(String mobile, String imageCode, String captchaId){
		RetrieveSendCodeCallback callback = new RetrieveSendCodeCallback(this);
		AccountBiz.dispatch3(callback, mobile, imageCode, captchaId);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.sms_code_fragment, null);
	}
	
	@Override
	public void onFirstViewCreated() {
		// Set before the superclass step, since initViews and initNavBar read presetMobile to pick
		// the mode.
		presetMobile = getActivity().getIntent().getStringExtra("mobile");
		super.onFirstViewCreated();
		refreshCaptcha();
	}
	
	@Override
	public void onDestroyPage() {
		// The null check covers destruction before initViews has created the timer.
		if(smsHelper != null)
			smsHelper.stopTimer();
		super.onDestroyPage();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 12 is acted on. Any other code, or a result other than RESULT_OK,
		// leaves this screen open.
		switch (requestCode) {
		case 12:
			if(resultCode == Activity.RESULT_OK){
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleLabel = (TextView) findViewById2(R.id.title_label);
		mobileEdit = (EditText) findViewById2(R.id.mobile_input_text);
		
		sendSmsButton = (Button) findViewById2(R.id.send_sms_code_btn);
		smsCodeEdit = (EditText) findViewById2(R.id.sms_code_input_text);
		smsHelper = new SmsCodeTimer(sendSmsButton,getActivity());
		
		imgCodeEdit = (EditText) findViewById2(R.id.img_code_input_text);
		imgCodeView = (ImageView) findViewById2(R.id.img_code_view);
		sendImgCodeButton = (TextView) findViewById2(R.id.send_img_code_btn);
		if(presetMobile != null){
			titleLabel.setText(ResourceUtil.getString(R.string.need_verification_smscode_tip));
			mobileEdit.setText(presetMobile);
			mobileEdit.setTextColor(ResourceUtil.getColor(R.color.normal_sub_info));
			mobileEdit.setEnabled(false);
			// Enabled at once because the prefilled number cannot be edited.
			sendSmsButton.setEnabled(true);
			imgCodeEdit.requestFocus();
		}else
			titleLabel.setText(ResourceUtil.getString(R.string.please_input_phone_to_find_psw));
		initNavBar();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		mobileEdit.addTextChangedListener(textWatcher);
		smsCodeEdit.addTextChangedListener(textWatcher);
		sendSmsButton.setOnClickListener(ListenerWrappers.wrapClick(new RetrieveSendCodeListener(this)));
		
		DebouncedClickListener refreshCaptchaListener = ListenerWrappers.wrapClick(new RetrieveRefreshCaptchaListener(this));
		imgCodeView.setOnClickListener(refreshCaptchaListener);
		sendImgCodeButton.setOnClickListener(refreshCaptchaListener);
		imgCodeEdit.addTextChangedListener(textWatcher);
	}
}
