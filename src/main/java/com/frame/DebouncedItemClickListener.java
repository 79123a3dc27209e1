/*
 * Wraps an item-click listener with the same shared 500 ms throttle as plain clicks, forwarding
 * each accepted item click to the delegate.
 */
package com.frame;

import android.view.View;
import android.widget.AdapterView;
import com.alrarix.common.log2.DebugLog;

public final class DebouncedItemClickListener extends ThrottledListener implements AdapterView.OnItemClickListener {
    private AdapterView.OnItemClickListener listener;

    public DebouncedItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A null delegate ignores the click without touching the throttle state, so it does not
        // start a new window.
        if (listener != null && shouldFire()) {
            beginDispatch();
            dispatchItemClick(parent, view, position, id);
            endDispatch();
        }
    }

    private void dispatchItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        try {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            // Only the handler-less constructor exists here, so the handler is always null and
            // this call does nothing.
            dispatchToHandler(view);
        } catch (Throwable t) {
            // Swallowing the Throwable keeps onItemClick returning normally, so endDispatch still
            // clears the in-progress flag.
            DebugLog.logException(t);
        }
    }

}
