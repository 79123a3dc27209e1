/*
 * Converts a click on a GridTextViewBackup cell into its index and reports it to the view's
 * callback.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class GridTextViewBackupClickListener implements View.OnClickListener {
    final GridTextViewBackup backupView;

    GridTextViewBackupClickListener( GridTextViewBackup gridTextViewBackup) {
        super();
        backupView = gridTextViewBackup;
    }

    @Override
    public void onClick(View view) {
        // The cell's tag must be a String holding a decimal index: a non-String tag throws
        // ClassCastException, and a non-numeric one throws NumberFormatException.
        int idx = Integer.parseInt((String)view.getTag());
        // The callback is called without a null check, so it must be set before cells can be
        // clicked.
        backupView.callback.onGridItemClick(idx, backupView);
    }
}
