/*
 * Base class for the listener wrappers, holding an optional action handler with its key and a
 * throttle shared through static fields. Clicks accepted by shouldFire reset a single global
 * timestamp, so a click on any wrapped view blocks clicks on every other one for 500 ms.
 */
package com.frame;

import android.view.View;

public class ThrottledListener {
    private static final long THROTTLE_MS = 500L;

    /**
     * Static, so the throttle window and in-progress flag are shared by every instance, not kept
     * per view.
     */
    private static long lastClickTime = 0L;
    private static boolean clickInProgress = false;

    private String tag;
    private ViewActionHandler handler;
    private boolean throttleDisabled;

    public ThrottledListener() {
    }

    public ThrottledListener(ViewActionHandler plugin, String key) {
        this.handler = plugin;
        this.tag = key;
    }

    /**
     * Does nothing when no handler was given; otherwise passes the view (null for text changes)
     * with the stored key.
     */
    protected void dispatchToHandler(View view) {
        if (handler != null) {
            handler.onViewAction(view, tag);
        }
    }

    /**
     * With lastClickTime 1000, a click at 1400 is rejected and the timestamp stays at 1000, while
     * one at 1501 passes and moves it to 1501; a clock that jumps back by more than 500 ms also
     * passes.
     */
    protected final boolean shouldFire() {
        if (throttleDisabled) {
            return true;
        }
        // no throttling while a dispatch is already running
        if (clickInProgress) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // Zero means no click accepted yet, so the first click always passes.
        if (lastClickTime == 0) {
            lastClickTime = currentTime;
            return true;
        }
        if (currentTime > lastClickTime + THROTTLE_MS || lastClickTime > currentTime + THROTTLE_MS) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    protected final void beginDispatch() {
        clickInProgress = true;
    }

    protected final void endDispatch() {
        clickInProgress = false;
    }

}
