/*
 * Wraps an item long-click listener so its exceptions are logged, not thrown; unlike the click
 * wrappers, it never consults shouldFire, so long presses are not throttled.
 */
package com.frame;

import android.view.View;
import android.widget.AdapterView;
import com.alrarix.common.log2.DebugLog;

public final class DebouncedItemLongClickListener extends ThrottledListener implements AdapterView.OnItemLongClickListener {
    private AdapterView.OnItemLongClickListener listener;

    public DebouncedItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Reports unhandled (false) when there is no delegate or the delegate throws, letting the
        // framework fall through to its default handling.
        boolean result = false;
        try {
            if (listener != null) {
                result = listener.onItemLongClick(parent, view, position, id);
            }
            dispatchToHandler(view);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        return result;
    }

}
