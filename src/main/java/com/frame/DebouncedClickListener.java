/*
 * Wraps a click listener so that clicks falling inside the shared throttle window of
 * ThrottledListener are dropped; each accepted click goes to the wrapped listener and then to the
 * optional action handler with its key.
 */
package com.frame;

import android.view.View;
import com.alrarix.common.log2.DebugLog;

public final class DebouncedClickListener extends ThrottledListener implements View.OnClickListener {
    private View.OnClickListener listener;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public DebouncedClickListener(View.OnClickListener listener, String key, ViewActionHandler plugin) {
        super(plugin, key);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Raising the static in-progress flag around the dispatch lets a click fired from inside
        // the delegate pass shouldFire; dispatchClick catches everything, so endDispatch always
        // runs.
        if (listener != null && shouldFire()) {
            beginDispatch();
            dispatchClick(v);
            endDispatch();
        }
    }

    private void dispatchClick(View view) {
        try {
            if (listener != null) {
                listener.onClick(view);
            }
            // The handler is told after the delegate; if the delegate throws, the handler is
            // skipped and the Throwable is only logged.
            dispatchToHandler(view);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }
}
