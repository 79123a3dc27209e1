/*
 * Keeps the address edit fragment's cached field values in step with its four text inputs and
 * calls addSearchButton after every edit.
 */
package com.alrarix.m.app.modules.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

class AddressTextWatcher implements TextWatcher {

    final AddressEditFragment fragment;

    AddressTextWatcher(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 每次输入内容发生变化，都取一下值，进行保存
        fragment.recName = fragment.recNameEdit.getText().toString().trim();
        fragment.mobile = fragment.mobileEdit.getText().toString().trim();
        fragment.credtNum = fragment.credtNumEdit.getText().toString().trim();
        fragment.detail = fragment.detailEdit.getText().toString().trim();

        fragment.addSearchButton();
    }
}
