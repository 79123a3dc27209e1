/*
 * Holds the title for a recommended-products header row whose item view class is
 * RecommendProductHeaderItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseListItemEntity;

public class RecommendProductHeaderItemEntity extends BaseListItemEntity {

    public String title;

    public RecommendProductHeaderItemEntity() {
        itemViewClass = RecommendProductHeaderItem.class;
    }

}
