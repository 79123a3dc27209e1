package com.alrarix.m.app.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;

public class SimpleTextListViewCell extends UITableViewCell {
	private TextView textView;

	public SimpleTextListViewCell(Context context) {
		super(context);
	}

	public SimpleTextListViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleTextListViewCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
		// The view has 10dp side padding, an end ellipsis and vertically centered text.
		textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(14));
		textView.setTextColor(ResourceUtil.getColor(R.color.red_text));
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setSingleLine();
		int padding = DisplayUtil.dpToPx(10);
		textView.setPadding(padding, 0, padding, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		parent.addView(textView, lp);

		return textView;
	}

	@Override
	protected void onBind(CellModel model, int position) {
		super.onBind(model, position);
		if (model instanceof SimpleTextModel) {
			SimpleTextModel textModel = (SimpleTextModel) model;
			// Null or empty text leaves the current text in place; only the color is set on every
			// bind.
			if (!TextUtils.isEmpty(textModel.text)) {
				textView.setText(textModel.text);
			}
			// Example: highlighted true gives red_text and false gives normal_text, replacing the
			// red set when the view was created.
			textView.setTextColor(ResourceUtil
					.getColor(textModel.highlighted ? R.color.red_text :
							R.color.normal_text));
		}
	}

	@Override
	protected void resetCell() {
	}

}
