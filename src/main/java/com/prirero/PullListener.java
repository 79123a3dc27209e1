package com.prirero;

/**
 * Told when a pull from the start (refresh) or from the end (load more) is released past the
 * loading layout.
 */
public interface PullListener {

	void onRefresh(PullToRefreshBase refreshView);

	default void onLoadMore(PullToRefreshBase refreshView) {
	}
}
