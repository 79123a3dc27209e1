/*
 * Names the panels and modes the search container can show.
 */
package com.alrarix.m.app.modules.search;

enum SearchType {
	/**
	 * The only constant with no case number in SearchTypeSwitchMap, so its array slot stays 0.
	 */
	SEARCH_TYPE_NONE,
	SEARCH_CATEGORY_BRAND,
	SEARCH_HISTORY,
	SEARCH_ASSOCIATION,
	SEARCH_PRODUCT;
}
