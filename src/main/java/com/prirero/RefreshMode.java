package com.prirero;

/**
 * Which pulls a PullToRefreshBase answers; for a LoadingLayout, which end it sits at.
 */
public enum RefreshMode {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

	boolean permitsPullFromStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean permitsPullFromEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
