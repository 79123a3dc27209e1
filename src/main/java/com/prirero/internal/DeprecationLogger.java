/*
 * Logs an Android warning, tagged PullToRefresh, naming a deprecated attribute and its
 * replacement.
 */
package com.prirero.internal;

import android.util.Log;

public class DeprecationLogger  {

	public static void warnDeprecatedAttr(String oldAttr, String newAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to "
				+ newAttr);
	}

}
