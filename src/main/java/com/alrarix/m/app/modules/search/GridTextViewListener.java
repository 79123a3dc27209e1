package com.alrarix.m.app.modules.search;

/**
 * Receives the index of the clicked cell and the GridTextView it belongs to.
 */
public interface GridTextViewListener {
    void onGridItemClick(int i, GridTextView gridTextView);
}
