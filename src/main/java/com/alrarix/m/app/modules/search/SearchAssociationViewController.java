/*
 * Wraps a SearchAssociationView as a SearchBasePage and keeps the keyword and last results.
 * loadData sends the keyword to ProductBiz.loadBrand with an AssociationResultCallback, and
 * setData caches the results and pushes them to the view. onShow attaches the view and either
 * loads or redisplays the cache. onRelease hides the view, and onVisibilityChanged shows it and
 * can reload.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrarix.m.app.biz.ProductBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Page for association results; loads brands matching the current keyword through ProductBiz.
 */
public class SearchAssociationViewController extends SearchBasePage {
    /**
     * Copied into the view's listener field by setListener; assign it through setListener so the
     * view sees the change.
     */
    public SearchAssociationListener listener;
    private List items = new ArrayList();
    private String keyword = "";
    Context context;
    private SearchAssociationView view2;

    public SearchAssociationViewController(Context context) {
        // Delegates with a null listener.
        this(context, null);
    }

    public SearchAssociationViewController(Context context, SearchAssociationListener listener) {
        super();
        this.context = context;
        // The view must exist before setListener runs, because setListener writes into it.
        this.view2 = new SearchAssociationView(this.context);
        this.view = view2;
        this.setListener(listener);
    }

    private void loadData() {
        ProductBiz.loadBrand(new AssociationResultCallback(this), this.keyword);
    }

    @Override
    public void onRelease() {
        this.view2.setVisibility(View.GONE);
    }

    @Override
    public void onShow(ViewGroup parent, boolean load) {
        // Inserted as the parent's first child, filling it.
        parent.addView(this.view2, 0, new FrameLayout.LayoutParams(-1, -1));
        if (load) {
            this.loadData();
        } else {
            // Without a load, the last cached results and keyword are shown again.
            this.view2.setData(this.items, this.keyword);
        }

    }

    public void setListener(SearchAssociationListener listener) {
        this.listener = listener;
        this.view2.listener = this.listener;
    }

    /**
     * With load false, only the keyword is stored, ready for the next loadData.
     */
    public void setKeyword(String keyword, boolean load) {
        this.keyword = keyword;
        if (load) {
            this.loadData();
        }
    }

    /**
     * A null list throws here. The view receives the argument list itself, while items keeps its
     * own copy for later onShow calls.
     */
    public void setData(List list) {
        this.items.clear();
        this.items.addAll(list);
        this.view2.setData(list, this.keyword);
    }

    @Override
    public void onVisibilityChanged(boolean load) {
        this.view2.setVisibility(View.VISIBLE);
        if (load) {
            this.loadData();
        }

    }
}
