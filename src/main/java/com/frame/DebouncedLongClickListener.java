/*
 * Wraps a long-click listener so exceptions are logged, not thrown, without applying any throttle.
 */
package com.frame;

import android.view.View;
import com.alrarix.common.log2.DebugLog;

public final class DebouncedLongClickListener extends ThrottledListener implements View.OnLongClickListener {
    private View.OnLongClickListener listener;

    public DebouncedLongClickListener(View.OnLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        // False is returned when the delegate is missing or throws, so the long press then counts
        // as unconsumed.
        boolean result = false;
        try {
            if (listener != null) {
                result = listener.onLongClick(view);
            }
            dispatchToHandler(view);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        return result;
    }

}
