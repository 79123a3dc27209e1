/*
 * Callbacks for clearing search history or choosing a keyword from a history page.
 */
package com.alrarix.m.app.view.search;

public interface HistoryActionListener {
    void onClearHistory();
    void onKeywordSelected(String s, HistoryPage tag);
}
