/*
 * Holds the list of PromotionItemEntity entries for one promotions common view.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseCommonViewEntity;

import java.util.List;

public class PromotionsViewEntity extends BaseCommonViewEntity {

    public List<PromotionItemEntity> itemEntities;
}
