package com.alrarix.m.app.base;

/**
 * Modes for setting pull-to-refresh
 */
public enum RefreshMode {
    /**
     * 禁用加载，即列表加载成功后一次加载完成
     */
    DISABLED,
    /**
     * 下拉刷新(下排加载)
     */
	PULL_FROM_START,
	/**
     * 上拉加载(上拉翻页)
	 */
	PULL_FROM_END,
	/**
     * 下拉刷新或者上拉加载均可
	 */
	BOTH,
	/**
     * 刷新将禁用，但是仍然可以被手动调用当前模式的刷新
	 */
	MANUAL_REFRESH_ONLY
}
