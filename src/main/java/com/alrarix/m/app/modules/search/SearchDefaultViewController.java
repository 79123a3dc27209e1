/*
 * Pairs a CategorySelectView with cached category data. loadData asks ProductBiz.loadCategory for
 * id 0 through a SearchDefaultControllerCallback, and setData stores the returned items and shows
 * them. The SearchBasePage hooks attach, hide or re-show the view. needsLoad is public; the
 * container reads it and shows a no-network prompt for a reused page while it is true.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrarix.m.app.biz.ProductBiz;
import com.alrarix.m.app.entity.CategoryLevel;
import com.alrarix.m.app.entity.CategoryList;

import java.util.ArrayList;

/**
 * Page for category selection; loads the category list through ProductBiz into a
 * CategorySelectView.
 */
public class SearchDefaultViewController extends SearchBasePage {
    /**
     * Public hook assigned by the container; not read in this class.
     */
    public SearchDefaultControllerListener itemClickListener;
    /**
     * Copied into the view's eventListener by setListener.
     */
    public CategorySelectListener2 listener;
    public boolean needsLoad;
    private CategoryList data;
    Context context;
    CategorySelectView categoryView;

    public SearchDefaultViewController(Context context) {
        super();
        this.data = new CategoryList();
        this.context = context;
        this.categoryView = new CategorySelectView(this.context);
        this.view = categoryView;
    }

    /**
     * Starts the request; the result comes back through the SearchDefaultControllerCallback built
     * on this controller.
     */
    private void runDelayed(int id, CategoryLevel level, boolean first) {
        ProductBiz.loadCategory(new SearchDefaultControllerCallback(this), id);
    }

    @Override
    public void onRelease() {
        this.categoryView.setVisibility(View.GONE);
    }

    @Override
    public void onShow(ViewGroup parent, boolean load) {
        // Added as the parent's first child, filling it. Without a load, the cached list is shown
        // again.
        parent.addView(this.categoryView, 0, new FrameLayout.LayoutParams(-1, -1));
        if (load) {
            this.loadData();
        } else {
            this.categoryView.setEntity(this.data);
        }

    }

    /**
     * Copies the item list before clearing, so passing this controller's own data still works. The
     * view receives the argument itself.
     */
    public void setData(CategoryList categories) {
        ArrayList items = new ArrayList(categories.itemList);
        this.data.itemList.clear();
        this.data.itemList.addAll(items);
        this.categoryView.setEntity(categories);
    }

    public void setListener(CategorySelectListener2 listener) {
        this.listener = listener;
        this.categoryView.eventListener = this.listener;
    }

    @Override
    public void onVisibilityChanged(boolean load) {
        this.categoryView.setVisibility(View.VISIBLE);
        if (load) {
            this.loadData();
        }

    }

    /**
     * Requests the top-level list, with id 0.
     */
    public void loadData() {
        this.runDelayed(0, CategoryLevel.FIRST, true);
    }
}
