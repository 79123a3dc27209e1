/*
 * Shows a keyword suggestion with an optional result count. onBind prefers the highlighted
 * Spannable over the plain text. resetCell clears both labels and restores the normal title color.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;

public class SearchKeywordCell extends UITableViewCell {
	private TextView titleLabel;
	private TextView countLabel;

	public SearchKeywordCell(Context context) {
		super(context);
	}

	public SearchKeywordCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchKeywordCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
		View content = inflateChild(inflater, R.layout.search_keyword_cell, parent);
		titleLabel = (TextView) content.findViewById(R.id.title_label);
		countLabel = (TextView) content.findViewById(R.id.count_label);
		return content;
	}

	@Override
	protected void onBind(CellModel model, int position) {
		super.onBind(model, position);
		// Models of any other type are ignored.
		if (model instanceof SearchKeywordModel) {
			SearchKeywordModel keywordModel = (SearchKeywordModel) model;
			if (keywordModel.highlightedText != null) {
				titleLabel.setText(keywordModel.highlightedText);
			} else {
				titleLabel.setText(keywordModel.text);
			}

			// A count of zero or less leaves the count label empty. A count of 12, for example, is
			// formatted through result_count_format.
			if (keywordModel.resultCount > 0) {
				countLabel.setText(ResourceUtil.getString(
						R.string.result_count_format, keywordModel.resultCount));
			}
		}
	}

	@Override
	protected void resetCell() {
		titleLabel.setText("");
		titleLabel.setTextColor(ResourceUtil.getColor(R.color.normal_text));
		countLabel.setText("");
	}

}
