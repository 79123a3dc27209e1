/*
 * Row model holding a line of text and a highlight flag that turns the text red. It hides the
 * arrow and builds a SimpleTextListViewCell.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;

import com.frame.CellModel;
import com.frame.UITableViewCell;

public class SimpleTextModel extends CellModel {
	public String text;
	public boolean highlighted;

	public SimpleTextModel() {
		arrowHidden = true;
	}

	@Override
	protected UITableViewCell createCell(Context context) {
		return new SimpleTextListViewCell(context);
	}
}
