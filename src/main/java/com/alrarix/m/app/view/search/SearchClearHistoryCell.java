/*
 * A table cell showing one clickable title line, bound from a ClearHistoryItem; resetCell undoes
 * the binding so a reused cell carries no stale text or handler.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.UITableViewCell;
import com.alrarix.app.R;

public class SearchClearHistoryCell extends UITableViewCell {

    public SearchClearHistoryCell(Context context) {
        super(context);
    }

    public SearchClearHistoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchClearHistoryCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View rootView;
    private TextView titleLabel;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflateChild(inflater, R.layout.search_cancel_history_cell, parent);
        titleLabel = (TextView) rootView.findViewById(R.id.title_label);
        return rootView;
    }

    /**
     * Models of other types leave the cell as reset. The click handler is wrapped and attached to
     * the title only when the item supplies one.
     */
    @Override
    protected void onBind(CellModel model, int position) {
        super.onBind(model, position);
        if (model instanceof ClearHistoryItem) {
            ClearHistoryItem item = (ClearHistoryItem) model;
            titleLabel.setText(item.title);
            if (item.clickListener != null) {
                titleLabel.setOnClickListener(ListenerWrappers.wrapClick(item.clickListener));
            }
        }
    }

    /**
     * Clearing the listener matters because onBind only sets one when present, so a reused cell
     * would otherwise keep the previous item's action.
     */
    @Override
    protected void resetCell() {
        titleLabel.setText("");
        titleLabel.setOnClickListener(null);
        rootView.setBackgroundResource(R.color.white);
    }
}
