/*
 * Wraps one recommended product's info as a list row whose item view class is
 * RecommendProductItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.B2cRecommendProductInfo;

public class RecommendProductItemEntity extends BaseListItemEntity {

    public B2cRecommendProductInfo productInfo;

    public RecommendProductItemEntity() {
        itemViewClass = RecommendProductItem.class;
    }

}
