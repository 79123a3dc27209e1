/*
 * Shows a horizontally scrolling product list inside a cell, with the layout's title row hidden.
 * The adapter is created on the first CMSHproductsListItem bind and reused afterwards. Later binds
 * pass in the new item list and jump back to position 0, so a recycled cell does not keep the
 * previous list's scroll offset.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.alrarix.common.view.hlistview.widget.HListView;
import com.alrarix.common.view.hlistview.widget.OnItemClickListener;
import com.alrarix.app.R;

public class CMSHproductsListCell extends UITableViewCell {
    private HListView contentList;
    private View titleLayout;
    CMSRecentProductAdapter adapter;

    /**
     * 商品列表点击处理
     */
    private OnItemClickListener itemClickListener = new HProductsItemClickListener(this);



    public CMSHproductsListCell(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.recent_scan_productes_item, parent);
        // Views are looked up on parent because inflate attached the layout there, and null is
        // returned instead of a content view.
        contentList = (HListView)parent.findViewById(R.id.content_list);
        titleLayout = parent.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.GONE);
        // One HProductsItemClickListener, created with this cell, handles taps on every item in
        // the list.
        contentList.setOnItemClickListener(itemClickListener);

        return null;
    }

    @Override
    protected void resetCell() {
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        super.onBind(model, dataIndex);
        if(model != null && model instanceof CMSHproductsListItem) {
            CMSHproductsListItem item = (CMSHproductsListItem)model;
            if(adapter == null) {
                adapter = new CMSRecentProductAdapter(getContext(), item.items);
                contentList.setAdapter(adapter);
            } else {
                adapter.setItems(item.items);
                contentList.setSelection(0);
            }
        }
    }

}
