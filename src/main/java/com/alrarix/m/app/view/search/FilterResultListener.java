/*
 * Receives the bucket list built when a filter selection is applied.
 */
package com.alrarix.m.app.view.search;

import java.util.List;

public interface FilterResultListener {
	void onResultsChanged(List results);
}
