/*
 * Shows search association results in an inflated ListView backed by a BaseListViewAdapter. Taps
 * go to an AssociationItemClickListener built on this view, and setData replaces the shown items
 * and keyword.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAssociationView extends LinearLayout {
    /**
     * Public and assigned by the controller's setListener; not read in this class.
     */
    public SearchAssociationListener listener;
    View contentView;
    private String keyword;
    /**
     * The list handed to the adapter; setData refills this same instance rather than replacing it.
     */
    List items;
    private ListView listView;
    private BaseListViewAdapter adapter;

    public SearchAssociationView(Context context) {
        super(context);
        this.keyword = "";
        this.items = new ArrayList();
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.search_association_view, null);
        addView(this.contentView);
        initViews();
    }

    private void initViews() {
        this.listView = (ListView) findViewById(R.id.associtaion_listview);
        this.adapter = new BaseListViewAdapter(getContext());
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(ListenerWrappers.wrapItemClick(new AssociationItemClickListener(this)));
    }

    /**
     * A null items clears the list. The input is copied first, so passing this.items itself does
     * not empty the data before it is re-added.
     */
    public void setData(List items, String keyword) {
        this.keyword = keyword;
        List copy = new ArrayList<>();
        if (items != null) {
            copy.addAll(items);
        }

        this.items.clear();
        this.items.addAll(copy);
        adapter.setItems(this.items);
    }
}
