/*
 * Screen for requesting and checking an SMS code tied to a phone number, guarded by an image
 * captcha. On first creation it fetches a captcha image under a fresh nonce. The inputs share one
 * text watcher, and click listeners for the send button, the captcha reload and the complete
 * button call back into this fragment. A "mobile" argument, when present, is shown locked. An
 * SmsCodeTimer drives the send button and is stopped when the page is destroyed.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.alrarix.m.app.modules.loginreg.SmsCodeTimer;

public class SMSCodeFragment extends BaseFragment {

    private final String digitsPattern = "^[0-9]*$";
    private TextView titleLabel;
    EditText mobileInput;
    EditText smsCodeInput;
    Button sendSmsButton;

    SmsCodeTimer sendSmsHelper;
    private TextView sendImgCodeButton;
    ImageView imgCodeView;
    EditText imgCodeInput;
    String imgCodeKey;

    /**
     * One wrapped watcher instance serves the mobile, SMS code and captcha inputs, so an edit in
     * any of them runs the same check.
     */
    TextWatcher textWatcher = ListenerWrappers.wrapTextWatcher(new SMSCodeTextWatcher(this));

    private void initNavBar() {
        getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
        getNavBar().setRightButtonDisabled(true);
        getNavBar().setTitle(ResourceUtil.getString(R.string.setting_set_password));
        getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new SMSCodeSendClickListener(this)));
    }


    /**
     * Each call replaces imgCodeKey with a new nonce before dispatching, so the stored key always
     * belongs to the most recent captcha request.
     */
    final void loadImgCode() {
        imgCodeKey = AccountBiz.generateNonce();
        AccountBiz.dispatch(imgCodeKey,
                new CaptchaImageCallback(SMSCodeFragment.this));
    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.sms_code_fragment, null);
    }

    /**
     * account and verCode go both to AccountBiz and to the callback, so the callback still has
     * them when the response arrives.
     */
    void sendSmsCode(String account, String verCode) {
        ResetPasswordRequestCallback callback = new ResetPasswordRequestCallback(this, account, verCode);
        AccountBiz.dispatch2(callback, account, verCode);
    }

    void verifySmsCode(String mobile, String smsCode, String captcha) {
        VerifyCodeCallback callback = new VerifyCodeCallback(this);
        AccountBiz.dispatch3(callback, mobile, smsCode, captcha);
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();
        loadImgCode();
    }

    @Override
    public void onDestroyPage() {
        // The timer was built around sendSmsButton, so it is stopped before the base teardown; it
        // is created in initViews, which therefore has to have run first.
        sendSmsHelper.stopTimer();
        super.onDestroyPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // A result for request code 13 with RESULT_OK closes this page as well; other codes
            // and results are ignored.
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    goBack();
                }
                break;
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        titleLabel = (TextView) findViewById2(R.id.title_label);
        mobileInput = (EditText) findViewById2(R.id.mobile_input_text);
        smsCodeInput = (EditText) findViewById2(R.id.sms_code_input_text);
        sendSmsButton = (Button) findViewById2(R.id.send_sms_code_btn);
        imgCodeInput = (EditText) findViewById2(R.id.img_code_input_text);
        imgCodeView = (ImageView) findViewById2(R.id.img_code_view);
        sendImgCodeButton = (TextView) findViewById2(R.id.send_img_code_btn);

        // With a mobile supplied, the number is shown greyed and locked, the send button is
        // enabled at once and focus moves to the captcha field. Without one, the title asks the
        // user to type the number.
        String mobile =  getArguments().getString("mobile");
        if(!TextUtils.isEmpty(mobile)) {
            titleLabel.setText(ResourceUtil.getString(R.string.need_verification_smscode_tip));
            mobileInput.setText(mobile);
            mobileInput.setTextColor(ResourceUtil.getColor(R.color.normal_sub_info));
            mobileInput.setEnabled(false);
            sendSmsButton.setEnabled(true);
            imgCodeInput.requestFocus();
        }else {
            titleLabel.setText(ResourceUtil.getString(R.string.please_input_phone_to_find_psw));
        }

        sendSmsHelper = new SmsCodeTimer(sendSmsButton, getActivity());
        initNavBar();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mobileInput.addTextChangedListener(textWatcher);
        smsCodeInput.addTextChangedListener(textWatcher);
        sendSmsButton.setOnClickListener(ListenerWrappers.wrapClick(new SMSCodeRequestClickListener(this)));

        // The captcha image and the text button share one listener, so tapping either reloads the
        // captcha the same way.
        DebouncedClickListener imgListener = ListenerWrappers.wrapClick(new SMSCodeReloadClickListener(this));
        imgCodeView.setOnClickListener(imgListener);
        sendImgCodeButton.setOnClickListener(imgListener);
        imgCodeInput.addTextChangedListener(textWatcher);
    }
}
