/*
 * Callback receiving a selected tab index and the TwoCheckGroupView it came from.
 */
package com.alrarix.m.app.view.common;

public interface OnTabChangeListener {
    void onTabChanged(int index, TwoCheckGroupView view);
}
