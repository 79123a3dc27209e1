/*
 * Builds a static table from each SearchType ordinal to a case number from 1 to 4, for switching
 * on search types.
 */
package com.alrarix.m.app.modules.search;

//maps SearchType ordinals to switch case labels
class SearchTypeSwitchMap {
	
	/**
	 * Sized from SearchType.values() and indexed by ordinal(), so it follows the enum's current
	 * constant order.
	 */
	static final int[] $SwitchMap$com$sfht$m$app$modules$search$SearchType = new int[SearchType.values().length];

	static {
		// Each assignment has its own try, so a missing constant (NoSuchFieldError) skips only
		// that entry and leaves the others set.
		try {
			$SwitchMap$com$sfht$m$app$modules$search$SearchType[SearchType.SEARCH_CATEGORY_BRAND.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$sfht$m$app$modules$search$SearchType[SearchType.SEARCH_HISTORY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$sfht$m$app$modules$search$SearchType[SearchType.SEARCH_ASSOCIATION.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$sfht$m$app$modules$search$SearchType[SearchType.SEARCH_PRODUCT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
