/*
 * A table cell for one filter tag, styled from a SearchTagItem through bold text, background,
 * checked color and gravity. onBind only ever turns styles on, and resetCell puts them back to
 * their defaults, so a reused cell starts plain each time it is bound.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;

public class SearchFilterTagCell extends UITableViewCell {

    public SearchFilterTagCell(Context context) {
        super(context);
    }

    public SearchFilterTagCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterTagCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View rootView;
    private TextView titleLabel;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflateChild(inflater, R.layout.search_filter_tag_cell, parent);
        titleLabel = (TextView) rootView.findViewById(R.id.title_label);
        return rootView;
    }

    /**
     * sortOrder and columnSpan are used as drawable resource ids, with 0 meaning none.
     */
    @Override
    protected void onBind(CellModel model, int position) {
        super.onBind(model, position);
        if (model instanceof SearchTagItem) {
            SearchTagItem tag = (SearchTagItem) model;
            titleLabel.setText(tag.keyword);
            if (tag.isEnabled) {
                titleLabel.getPaint().setFakeBoldText(true);
            }
            if (tag.sortOrder != 0) {
                rootView.setBackgroundResource(tag.sortOrder);
            }
            // For a checked tag, a nonzero columnSpan background replaces the sortOrder one
            // because it is set later; with columnSpan 0 the text takes the app color instead.
            if (tag.isChecked) {
                if (tag.columnSpan != 0) {
                    rootView.setBackgroundResource(tag.columnSpan);
                } else {
                    titleLabel.setTextColor(ResourceUtil.getColor(R.color.app_style));
                }
            }
            if (tag.isRemovable) {
                titleLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * These defaults are what onBind relies on for tags that are unchecked, not bold and not
     * removable.
     */
    @Override
    protected void resetCell() {
        titleLabel.setText("");
        titleLabel.setTextColor(ResourceUtil.getColor(R.color.normal_text));
        titleLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleLabel.getPaint().setFakeBoldText(false);
        rootView.setBackgroundResource(R.drawable.press_white_bg);
    }
}
