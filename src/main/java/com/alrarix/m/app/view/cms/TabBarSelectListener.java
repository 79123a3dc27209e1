/*
 * Callback told which tab index was checked, together with the tab bar cell and its model.
 */
package com.alrarix.m.app.view.cms;

public interface TabBarSelectListener {

    public void onTabSelected(CMSTabBarCell cell, TabBarItem data, int spinIndex);

}
