/*
 * Reacts to each edit of the goods-search keyword, read from the fragment rather than from the
 * edited text. Empty text cancels any pending search and shows the history tabs; other text hides
 * them and schedules a search for it.
 */
package com.alrarix.m.app.modules.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Follows the typed keyword of the goods search: empty text shows the history and hot words,
 * other text schedules a suggestion lookup.
 */
class KeywordTextWatcher implements TextWatcher {
	final GoodsSearchFragment fragment;

	KeywordTextWatcher(GoodsSearchFragment owner) {
		fragment = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = fragment.getKeyword();
		if (TextUtils.isEmpty(keyword)) {
			fragment.cancelPendingSearch();
			fragment.refreshHistoryTabs();
		} else {
			fragment.hideHistoryTabs();
			fragment.scheduleSearch(keyword);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
