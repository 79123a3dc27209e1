/*
 * Callback that receives the item id of a clicked product, as a long.
 */
package com.alrarix.m.app.view.shoppingcart;

public interface OnItemIdClickListener {
    
    public void onItemIdClick(long itemId);

}
