package com.alrarix.m.app.modules.setting;

import android.view.View;

class SMSCodeReloadClickListener implements View.OnClickListener {

    final SMSCodeFragment fragment;

    SMSCodeReloadClickListener(SMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A reload click loads a new captcha, the same call made after a failed
        // send.
        fragment.loadImgCode();
    }

}
