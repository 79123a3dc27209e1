/*
 * Copies the nickname field's text into EditNickFragment.nick after every edit, so the fragment
 * holds the latest text without reading the view.
 */
package com.alrarix.m.app.modules.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps EditNickFragment.nick in step with the nickname field, for the Complete button's checks.
 */
class ScratchListener implements TextWatcher {

    final EditNickFragment fragment;

    ScratchListener(EditNickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is stored as typed, untrimmed; an emptied field gives "", never null.
        fragment.nick = s.toString();
    }
}
