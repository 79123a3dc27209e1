/*
 * Callback that receives the numeric id of a selected item.
 */
package com.alrarix.m.app.view.search;

public interface ItemIdListener {
    void onIdSelected(long id);
}
