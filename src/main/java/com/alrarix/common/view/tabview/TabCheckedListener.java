/*
 * Called by selectTab with the index of the newly checked tab.
 */
package com.alrarix.common.view.tabview;

public interface TabCheckedListener {
    void onTabChecked(int index);
}
