/*
 * Click handler that opens AgreementActivity from the registration fragment with startActivity, so
 * no result comes back.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.view.View;

class UserRegAgreementListener implements View.OnClickListener {
    final UserRegFragment fragment;

    UserRegAgreementListener(UserRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 协议页
        Intent intent = new Intent(fragment.getActivity(), AgreementActivity.class);
        fragment.startActivity(intent);
    }
}
