/*
 * Serializable wrapper around an untyped item list; PromotionsView casts its entries to
 * PromotionEntity.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseSerializable;

import java.util.List;

public class CellModel extends BaseSerializable {
    public List items;
}
