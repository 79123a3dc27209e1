package com.alrarix.m.app.modules.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.DebouncedTextWatcher;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AccountBiz;

/**
 * New-password screen. The account and SMS code that earlier steps stored on the host Intent are
 * sent along when submitting.
 */
public class SetPSWDFragment extends BaseFragment {

    EditText pswdInput;
    EditText confirmInput;

    String account;
    String verCode;

    private void initNavBar() {
        getNavBar().setTitle(ResourceUtil.getString(R.string.setting_set_password));
        getNavBar().setRightButtonText(ResourceUtil.getString(R.string.complete));
        getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new PasswordConfirmClickListener(this)));
    }

    void submitPassword(final String pswd, final String confirmPswd, final String verCode) {
        AccountBiz.dispatch6(new SetPasswordResultCallback(this), pswd, confirmPswd,
                verCode);
    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.user_set_pswd_fragment, null);
    }

    @Override
    public void onFirstViewCreated() {
        // Read before super so the fields are set before views and listeners use them. Either may
        // be null if the extras are absent.
        Intent intent = getActivity().getIntent();
        account = intent.getStringExtra("account");
        verCode = intent.getStringExtra("verCode");
        super.onFirstViewCreated();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pswdInput = (EditText) findViewById2(R.id.pswd_input_text);
        confirmInput = (EditText) findViewById2(R.id.pswd_confirm_text);
        initNavBar();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // One debounced watcher on both fields, so the button state follows either edit.
        DebouncedTextWatcher watcher = ListenerWrappers.wrapTextWatcher(new PasswordTextWatcher(this));
        pswdInput.addTextChangedListener(watcher);
        confirmInput.addTextChangedListener(watcher);
    }
}
