/*
 * Callback contract for an activity entering, entering with its saved state, leaving and being
 * destroyed, each call given that activity.
 */
package com.frame;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleListener {
    void onEnter(Activity activity);
    void onEnterWithState(Activity activity, Bundle savedInstanceState);
    void onLeave(Activity activity);
    void onDestroyActivity(Activity activity);
}
