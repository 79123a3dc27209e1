/*
 * Row model for the no-results message. It hides both the arrow and the separator and builds a
 * SearchNoResultCell.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;

import com.frame.CellModel;
import com.frame.UITableViewCell;

public class SearchNoResultModel extends CellModel {
	public String text;

	public SearchNoResultModel() {
		arrowHidden = true;
		separatorHidden = true;
	}

	@Override
	protected UITableViewCell createCell(Context context) {
		return new SearchNoResultCell(context);
	}
}
