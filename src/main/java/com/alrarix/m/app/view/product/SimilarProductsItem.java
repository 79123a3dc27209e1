/*
 * Holder for a similar-products block: the product list and the row click listener.
 */
package com.alrarix.m.app.view.product;

import java.util.List;

import com.alrarix.m.app.base.BaseSerializable;

public class SimilarProductsItem extends BaseSerializable {
    public ItemClickListener listener;
    public List items;
}
