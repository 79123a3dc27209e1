/*
 * Wraps a TextWatcher so each of its three callbacks is forwarded on its own, with any Throwable
 * logged per callback; no throttling is applied to text changes.
 */
package com.frame;

import android.text.Editable;
import android.text.TextWatcher;
import com.alrarix.common.log2.DebugLog;

public final class DebouncedTextWatcher extends ThrottledListener implements TextWatcher {
    private TextWatcher watcher;

    public DebouncedTextWatcher(TextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (watcher != null) {
                watcher.afterTextChanged(s);
            }
            // No view exists for a text change, so null is passed; with only the handler-less
            // constructor the handler is null anyway, making this a no-op.
            dispatchToHandler(null);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Each callback has its own try, so a failure in beforeTextChanged does not stop
        // onTextChanged or afterTextChanged for the same edit.
        try {
            if (watcher != null) {
                watcher.beforeTextChanged(s, start, count, after);
            }
            dispatchToHandler(null);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (watcher != null) {
                watcher.onTextChanged(s, start, before, count);
            }
            dispatchToHandler(null);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

}
