package com.alrarix.m.app.modules.search;

/**
 * Receives the index of the clicked cell together with the GridTextViewBackup it belongs to.
 */
public interface GridTextViewBackupListener {
    void onGridItemClick(int i, GridTextViewBackup gridTextViewBackup);
}
