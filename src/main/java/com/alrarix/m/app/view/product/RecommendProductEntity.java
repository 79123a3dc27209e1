/*
 * List-row spec for one recommended product, rendered by RecommendProductItem, with an optional
 * listener for its add-to-cart button.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.RecommendProduct;

public class RecommendProductEntity extends ItemSpec {
    /**
     * 商品数据
     */
    public RecommendProduct product;

    /**
     * 购物车点击事件
     */
    public View.OnClickListener cartClickListener;

    public RecommendProductEntity() {
        super();

        itemClass = RecommendProductItem.class;
    }
}
