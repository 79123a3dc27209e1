/*
 * Watches an edit row's text field and, after each change has been applied, forwards the text
 * together with the row to the listener held on the row's entity. The before and during callbacks
 * do nothing.
 */
package com.alrarix.m.app.view.product;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes the edit row's typed text to the edit listener.
 */
class ContentTextWatcher implements TextWatcher {
    final EvaluateEditItem item;

    ContentTextWatcher(EvaluateEditItem item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, the text is ignored.
        if (item.entity.listener != null) {
            // The whole current text is sent, not just the changed span, so the listener always
            // receives the final value.
            item.entity.listener.onEditTextChanged(item, s.toString());
        }
    }
}
