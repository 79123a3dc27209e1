/*
 * Horizontal product strip for similar products. The constructors inflate the layout and find the
 * list. bindData installs a new ProductSimilarAdapter over the SimilarProductsItem's list. When
 * that item has a listener, it also installs a click handler that forwards taps to it.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.alrarix.common.view.hlistview.widget.HListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;

/**
 * 猜你喜欢
 */
public class SimilarProductView extends BaseCommonView {

    private HListView goodsList;

    public SimilarProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    public SimilarProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public SimilarProductView(Context context) {
        super(context);
        initViews();

    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.similar_product_view, this);
        goodsList = (HListView) findViewById(R.id.goods_list);
    }


    public void bindData(BaseSerializable t) {
        // Null and other types are ignored, leaving the current adapter in place.
        if (t!=null && t instanceof SimilarProductsItem) {

            SimilarProductsItem similarProducts = (SimilarProductsItem) t;
            
            ProductSimilarAdapter adapter = new ProductSimilarAdapter(similarProducts.items, this.getContext());
            
            goodsList.setAdapter(adapter);
            
            // Without a listener no click handler is set, so a handler from an earlier bind stays
            // attached.
            if (similarProducts.listener!=null) {
                goodsList.setOnItemClickListener(new SimilarProductItemClickListener(SimilarProductView.this, similarProducts));
            }
        }
    }
    
}
