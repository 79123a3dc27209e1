/*
 * Cell showing one message taken from a SearchNoResultModel's text. resetCell blanks it, so the
 * message comes only from the model being bound.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.alrarix.app.R;

public class SearchNoResultCell extends UITableViewCell {
	private TextView messageText;

	public SearchNoResultCell(Context context) {
		super(context);
	}

	public SearchNoResultCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchNoResultCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
		// The message view is looked up once here and reused by every bind.
		View content = inflateChild(inflater, R.layout.search_no_result_cell, parent);
		messageText = (TextView) content.findViewById(R.id.no_result_text);
		return content;
	}

	@Override
	protected void onBind(CellModel model, int position) {
		super.onBind(model, position);
		// Any other model type leaves the message untouched.
		if (model instanceof SearchNoResultModel) {
			SearchNoResultModel noResultModel = (SearchNoResultModel) model;
			messageText.setText(noResultModel.text);
		}
	}

	@Override
	protected void resetCell() {
		messageText.setText("");
	}

}
