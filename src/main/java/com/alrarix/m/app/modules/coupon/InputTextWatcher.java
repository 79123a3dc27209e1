/*
 * Keeps the input bar in step with its text. After every change it updates the character counter
 * and lets the box grow to three lines. It keeps one line when the text is null, blank or only
 * spaces.
 */
package com.alrarix.m.app.modules.coupon;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final InputSthViewMng inputView;
    InputTextWatcher(InputSthViewMng i) {
        inputView = i;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            inputView.updateCountPrompt(s.length());
        }

        boolean isEmpty = s != null && !TextUtils.isEmpty(s.toString().trim()) ? false
                : true;
        int inputLines = isEmpty ? 1 : 3;
        inputView.setInputLines(inputLines);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
