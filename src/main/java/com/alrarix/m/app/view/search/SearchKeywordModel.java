/*
 * Row model for a keyword suggestion. highlightedText, when set, is shown instead of text, and a
 * resultCount above zero adds a count. It builds a SearchKeywordCell with no arrow.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.text.Spannable;

import com.frame.CellModel;
import com.frame.UITableViewCell;

public class SearchKeywordModel extends CellModel {
	public Spannable highlightedText;
	public String text;
	public long resultCount;
	public Object tag;

	public SearchKeywordModel() {
		arrowHidden = true;
	}

	@Override
	protected UITableViewCell createCell(Context context) {
		return new SearchKeywordCell(context);
	}
}
