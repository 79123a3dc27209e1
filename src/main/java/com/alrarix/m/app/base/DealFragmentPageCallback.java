/*
 * Contract for fragment pages to build their views and attach their listeners.
 */
package com.alrarix.m.app.base;

/**
 * Fragment页面初始化的回调接口
 *
 */
public interface DealFragmentPageCallback {

    public abstract void initViews();

    public abstract void setListener();

}
