/*
 * List row that shows recent products in a horizontal list. The first bind creates a
 * RecentScanProductAdapter and attaches it; later binds only pass the new products to that
 * adapter. An item click listener is installed when the entity supplies one.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.common.view.hlistview.widget.HListView;

public class RecentScanProductItem extends BaseListItem {
    private HListView contentList;
    RecentScanProductAdapter adapter;

    public RecentScanProductItem(Context context) {
        super(context);
    }

    public RecentScanProductItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecentScanProductItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.recent_scan_productes_item, this);
        contentList = (HListView) findViewById(R.id.content_list);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        // Entities of any other type, including null, get only the base binding.
        if (entity != null && entity instanceof RecentScanProductEntity) {
            RecentScanProductEntity productEntity = (RecentScanProductEntity) entity;
            // Later binds reuse the existing adapter instead of setting a new one on the list.
            if (adapter == null) {
                adapter = new RecentScanProductAdapter(getContext(), productEntity.products);
                contentList.setAdapter(adapter);
            } else {
                adapter.setProducts(productEntity.products);
            }
            // When the entity has no listener, any click listener from an earlier bind stays
            // attached.
            if (productEntity.itemClickListener!= null) {
                contentList.setOnItemClickListener(new RecentScanItemClickListener(this, productEntity));
            }
        }
    }

}
