/*
 * Declares named int constants, one per string id, for other code to use instead of raw numbers;
 * as compile-time constants they are inlined into callers.
 */
package com.alrarix.common;

public final class StringIds {
	public static final int saving_image = 2131361795;
	/**
	 * ResourceIds.save has the same name but another value.
	 */
	public static final int save = 2131361793;
	public static final int cancel = 2131361792;
	public static final int preparing_card = 2131361796;
	public static final int no_storage_card = 2131361797;
	public static final int not_enough_space = 2131361798;
	public static final int pull_to_refresh_pull_label = 2131361799;
	public static final int pull_to_refresh_release_label = 2131361800;
	public static final int pull_to_refresh_refreshing_label = 2131361801;
	public static final int pull_to_refresh_from_bottom_pull_label = 2131361802;
	public static final int pull_to_refresh_from_bottom_release_label = 2131361803;
	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361804;
	public static final int header_last_time = 2131361805;
	/**
	 * Given in hex, unlike the decimal fields above.
	 */
	public static final int ok = 0x7f0a0002;
}
