/*
 * Second step of password retrieval: it shows the account passed in the activity intent, lets the
 * user request a verification code and then submit it. The send button starts a 60-second
 * countdown. A Timer drives the countdown, and each tick is posted to a Handler that updates the
 * button text and re-enables the button at zero. Sending and checking the code both go through
 * AccountBiz with callbacks that receive this fragment. When the activity started with request 8
 * returns RESULT_OK, that result is passed to the host activity and the activity finishes.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.ListenerWrappers;
import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RetriPswCodeFragment extends BaseFragment {

	/**
	 * Read from the intent extra "account" in initData; it is used for the prompt text, the send
	 * request and the verify request.
	 */
	String account;
	private TextView promptTextView;
	EditText verificationCodeEdit;
	private Button nextButton;
	Button sendCodeButton;
	
	
	private final String digitsPattern = "^[0-9]*$";
	private final int codeLength = 6;
	
	/**
	 * Static, so one countdown value is shared by every instance of this class; the timer thread
	 * decrements it and the handler reads it.
	 */
	static int countdownSeconds = 60;
	private Timer timer;
	private TimerTask timerTask;
	private boolean counting = false;
	
	private AccountBiz accountBiz;
	
	// what == 1: countdown tick, what == 2: countdown finished
	Handler handler = new Handler(){
		// Built with the no-argument constructor, so messages run on the looper of the thread that
		// constructs the fragment; the timer thread only posts messages and never touches the
		// button itself.
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				// Shows countdownSeconds as it stands when the message is handled, which can
				// already be past the tick's decrement.
				sendCodeButton.setText(ResourceUtil.getString(R.string.resend_notice, countdownSeconds));
			} else if (msg.what == 2) {
				sendCodeButton.setText(ResourceUtil.getString(R.string.get_validate_code));
				// Stopping clears the timer references, so the next press of the send button
				// builds a fresh Timer.
				stopCountdown();
				sendCodeButton.setEnabled(true);
				counting = false;
			}
		};
	};
	
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.retrive_psw_code_fragment, null);
	}
	
	@Override
	public void onInitData() {
		initData();
		super.onInitData();
	}
	
	@Override
	public void onFragmentDestroy() {
		// Cancelling here means no tick is posted after the fragment is destroyed; timer is null
		// if the countdown never started or was already stopped.
		if(timer != null) {
			timer.cancel();
		}
		super.onFragmentDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 8:
			// Only RESULT_OK on request 8 reports OK to the host activity and closes it; other
			// codes or results leave the screen open.
			if(resultCode == Activity.RESULT_OK){
				getActivity().setResult(Activity.RESULT_OK, new Intent());
				finishActivity();
			}
			break;
		default:
			break;
		}
	}
	
	private void initData(){
		
		// getStringExtra returns null when the intent has no "account" extra, and that null then
		// flows into the prompt and both requests.
		account = getActivity().getIntent().getStringExtra("account");
		
		accountBiz = new AccountBiz(getActivity());
	}


	@Override
	protected void initViews() {
		super.initViews();
		
		sendCodeButton = (Button) findView(R.id.send_verification_btn);
		nextButton = (Button) findView(R.id.next_btn);
		verificationCodeEdit = (EditText) findView(R.id.verification_code);
		promptTextView = (TextView) findView(R.id.prompt_tv);
		
		promptTextView.setText(getString(R.string.input_phone_ver_code, account));
		
		initTitleBar();
	}
	
	private void initTitleBar() {
		getNavBar().setLeftButtonText(ResourceUtil.getString(R.string.back));
		getNavBar().setTitle(ResourceUtil.getString(R.string.retrive_psw));
	}


	@Override
	protected void initListeners() {
		super.initListeners();
		nextButton.setOnClickListener(ListenerWrappers.wrapClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The trimmed text is sent as the code; updateSendState keeps Next disabled while
				// the field is empty.
				verifyCode(account, verificationCodeEdit.getText().toString().trim());
			}
		}));
		
		verificationCodeEdit.addTextChangedListener(codeWatcher);
		sendCodeButton.setOnClickListener(ListenerWrappers.wrapClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The countdown starts before the request is made, so the button is disabled at
				// once whatever the request's outcome.
				startCountdown();
				sendVerificationCode(account);
			}
		}));
	}
	
	/**
	 * Does nothing when no timer exists, so the handler and other callers may call it repeatedly.
	 */
	final void stopCountdown(){
		if(timer != null){
			timer.cancel();
			// A cancelled java.util.Timer cannot schedule again, hence the null that makes
			// scheduleTimer create a new one.
			timer = null;
			timerTask = null;
			counting = false;
		}
	}
	
	/**
	 * scheduleTimer runs with zero delay before countdownSeconds is reset to 60 and the button is
	 * disabled.
	 */
	final void startCountdown(){
		scheduleTimer();
		sendCodeButton.setEnabled(false);
		countdownSeconds = 60;
		counting = true;
	}
	
	private void scheduleTimer(){
		// A daemon timer thread does not keep the process alive on its own.
		timer = new Timer(true);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Starting at 60, each second posts message 1 and decrements, for values 60 down
				// to 1; the next tick sees 0 and posts 2, and keeps posting 2 each second until
				// the handler's stopCountdown cancels the timer.
				if(countdownSeconds == 0){
					handler.sendEmptyMessage(2);
				}
				else{
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					countdownSeconds--;
				}
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}
	
	final void updateSendState(){
		// Called on every text change of the code field.
		nextButton.setEnabled(!ToastUtils.isEmpty(verificationCodeEdit));
	}
	
	/**
	 * Field initializers run during construction, so codeWatcher exists before initListeners
	 * attaches it.
	 */
	private TextWatcher codeWatcher = ListenerWrappers.wrapTextWatcher(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			updateSendState();
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}
	});

	private void sendVerificationCode(String vcode){
		
		
		SendCodeCallback sendCodeCallback = new SendCodeCallback(this);
		// The vcode parameter receives the account from the send button's click handler.
		accountBiz.sendRetrieveCode(sendCodeCallback, vcode);
	}
	
	private void verifyCode(String account, final String code){
		
		
		// The callback keeps this fragment, the account and the code for handling the check
		// result.
		CheckCodeCallback checkCodeCallback = new CheckCodeCallback(this, account, code);
		accountBiz.verifyRetrieveCode(checkCodeCallback, account, code);
	}
	
}
