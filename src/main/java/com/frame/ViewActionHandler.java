/*
 * Callback that receives a view action together with the string key its wrapper was given; the
 * view is null for text changes.
 */
package com.frame;

import android.view.View;

public interface ViewActionHandler {

    void onViewAction(View view, String key);
}
