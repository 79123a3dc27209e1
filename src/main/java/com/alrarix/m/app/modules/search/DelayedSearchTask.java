/*
 * Runnable that holds a keyword and, when run, requests suggestions for it only if the fragment
 * still has a search pending, so a stale task does nothing.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.biz.ProductBiz;

class DelayedSearchTask implements Runnable {
	final GoodsSearchFragment fragment;
	final String keyword;
	DelayedSearchTask(GoodsSearchFragment owner,String curKeyword) {
		fragment = owner;
		keyword = curKeyword;
	}

	@Override
	public void run() {
		if (fragment.searchPending) {
			ProductBiz.loadBrand(new SuggestionCallback(this), keyword);
		}
	}
}
