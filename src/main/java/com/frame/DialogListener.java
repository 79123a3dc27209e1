/*
 * Callback for an action on a dialog, with a string key naming the action.
 */
package com.frame;

import android.app.Dialog;

public interface DialogListener {

    void onDialogAction(Dialog dialog, String key);
}
