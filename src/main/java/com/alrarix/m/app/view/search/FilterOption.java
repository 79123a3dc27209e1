package com.alrarix.m.app.view.search;

import android.view.View;

import java.util.List;

// A filter option; children holds its sub-options
public class FilterOption {
	/**
	 * Opaque data, possibly an AggregationBucket.
	 */
	public Object payload;
	public String label;
	public String code;
	public List children; // List<FilterOption>

	/**
	 * Bubble view for this option, if shown.
	 */
	View view;
}
