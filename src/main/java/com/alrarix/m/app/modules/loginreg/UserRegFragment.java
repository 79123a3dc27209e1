/*
 * Registration page that collects a mobile number, an image code, an SMS code and a password with
 * its confirmation, and submits them through AccountBiz. On first view it fetches an image code
 * tied to a fresh nonce. UserRegTextWatcher enables the send-SMS button and, through
 * addTopMenuBar, the completion button. SmsCodeTimer holds the send button disabled during its
 * countdown.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.DebouncedClickListener;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.regex.Pattern;

public class UserRegFragment extends BaseFragment {
    EditText mobileInput;

    EditText smsCodeInput;

    Button sendSmsButton;

    EditText pswInput;

    EditText pswConfirmInput;

    private TextView agreementLabel;

    EditText imgCodeInput;

    ImageView imgCodeView;

    private TextView sendImgCodeButton;

    SmsCodeTimer smsTimer;

    String token;

    /**
     * Matches strings made only of digits, including the empty string.
     */
    private final String digitsPattern = "^[0-9]*$";

    private TextWatcher formWatcher = ListenerWrappers.wrapTextWatcher(new UserRegFormWatcher(this));

    private TextWatcher mobileWatcher = ListenerWrappers.wrapTextWatcher(new UserRegTextWatcher(this));

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.user_reg_fragment, null);
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();

        // Loads the first image code as soon as the view exists.
        isLoggedIn();
    }

    @Override
    public void onDestroyPage() {
        // Cancels the countdown timer so its thread posts no further ticks once the page is
        // destroyed.
        smsTimer.stopTimer();
        super.onDestroyPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resutCode, Intent data) {
        super.onActivityResult(requestCode, resutCode, data);

        switch (requestCode) {
            case 14:
                // Only a successful result for request code 14 closes the whole activity with
                // RESULT_OK; other codes and results are ignored.
                if (resutCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        mobileInput = (EditText)findViewById2(R.id.mobile_input_text);
        smsCodeInput = (EditText)findViewById2(R.id.sms_code_input_text);
        sendSmsButton = (Button)findViewById2(R.id.send_sms_code_btn);
        pswInput = (EditText)findViewById2(R.id.pswd_input_text);
        pswConfirmInput = (EditText)findViewById2(R.id.pswd_confirm_text);
        agreementLabel = (TextView)findViewById2(R.id.agreement_state_label);
        imgCodeInput = (EditText)findViewById2(R.id.img_code_input_text);
        imgCodeView = (ImageView)findViewById2(R.id.img_code_view);
        sendImgCodeButton = (TextView) findViewById2(R.id.send_img_code_btn);

        // Created here because it needs the SMS button just looked up; onDestroyPage and the text
        // watchers rely on it.
        smsTimer = new SmsCodeTimer(sendSmsButton, getActivity());

        addCartView();
    }

    /**
     * 初始化导航栏
     */
    private void addCartView(){
        getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
        getNavBar().setLeftButtonResId(R.drawable.red_back_btn_bg);
        getNavBar().setTitle(ResourceUtil.getString(R.string.register));
        getNavBar().setTitleResId(ResourceUtil.getColor(R.color.black_text));
        getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
        getNavBar().setRightButtonColor(ResourceUtil.getColorStateList(R.color.red_to_grey));
        // The completion button starts disabled until addTopMenuBar finds every field filled.
        getNavBar().setRightButtonDisabled(true);
        getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new UserRegClickListener(this)));
    }

    /**
     * 任一输入为空时禁用完成按钮
     */
    final void addTopMenuBar() {
        // The value is passed straight through as the disabled flag. For example, an empty
        // image-code field alone keeps the button disabled, even though UserRegClickListener does
        // not check that field.
        final boolean enable = AppUtils.isEmpty(smsCodeInput) || AppUtils.isEmpty(mobileInput) || AppUtils.isEmpty(pswInput)
                || AppUtils.isEmpty(pswConfirmInput) || AppUtils.isEmpty(imgCodeInput);

        getNavBar().setRightButtonDisabled(enable);
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();

        sendSmsButton.setOnClickListener(ListenerWrappers.wrapClick(new UserRegSubmitListener(this)));
        // One wrapped listener is shared by the image and the text view next to it, so tapping
        // either one does the same thing.
        DebouncedClickListener backListener = ListenerWrappers.wrapClick(new UserRegBackListener(this));
        imgCodeView.setOnClickListener(backListener);
        sendImgCodeButton.setOnClickListener(backListener);
        // Mobile and image-code edits decide whether an SMS code can be sent, so those fields get
        // UserRegTextWatcher; the other fields get the form watcher.
        mobileInput.addTextChangedListener(mobileWatcher);
        imgCodeInput.addTextChangedListener(mobileWatcher);
        smsCodeInput.addTextChangedListener(formWatcher);
        pswInput.addTextChangedListener(formWatcher);
        pswConfirmInput.addTextChangedListener(formWatcher);
        agreementLabel.setOnClickListener(ListenerWrappers.wrapClick(new UserRegAgreementListener(this)));
    }

    String stripWhitespace(String content) {
        if (TextUtils.isEmpty(content))
            return "";

        // Removes every whitespace character, so " 12 34 " becomes "1234"; null or empty input
        // gives an empty string.
        return Pattern.compile("\\s*").matcher(content).replaceAll("");
    }

    final void isLoggedIn(){
        // The nonce is kept in token and passed with the image-code request. Calling this again
        // replaces both the nonce and the image.
        token = AccountBiz.generateNonce();
        AccountBiz.dispatch(token,new ImgCodeCallback(this));
    }

    final void verifyImgCode(String mobile,String vsId,String vsCode) {
        AccountBiz.dispatch(new UserRegCallback2(this, mobile,vsId,vsCode), mobile);
    }

    SimpleCallback callback = new UserRegSendCodeCallback(this);
    void submitRegister(String mobile, String smsCode, String password) {
        // The reply goes to a new UserRegCallback, which handles the loading indicator, success
        // and the error dialogs.
        AccountBiz.dispatch(new UserRegCallback(this), mobile, smsCode, password);

    }
}
