/*
 * Row spec for one cart item, paired with the ShoppingCartItem view. The constructor copies the
 * grouping flags and turns the CartItem into display strings and limits once, and the view reads
 * them during binding. stockStatus starts at 0 and changes only through updateStockStatus.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CartItem;
import com.alrarix.m.app.entity.SelectionManager;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.widget.InputNumView;

public class ShoppingCartItemEntity extends ItemSpec {

    public CartItem cartData;

    /** boolean grouped tracks if we are in combination range */
    public boolean grouped;

    public boolean groupFirst;

    public View.OnClickListener validClickListener;
    public View.OnClickListener invalidClickListener;
    
    public InputNumView.OnAmountChangedListener quantityChangedListener;
    /** boolean notFirst if the item is not the first in current Combination Group*/
    public boolean notFirst;
    // product image url
    protected String imageUrl;
    
    protected String title;

    protected String priceText;
    
    protected String activityPriceText;

    protected String quantityText;

    protected String limitDesc;

    protected int maxNum;

    protected int quantity;
    
    private int stockStatus;

    public ShoppingCartItemEntity(boolean grouped, boolean groupFirst, CartItem data) {
        itemClass = ShoppingCartItem.class;
        this.cartData = data;
        this.grouped = grouped;
        this.groupFirst = groupFirst;
        stockStatus = 0;
        
        // Requires non-null data; notFirst decides whether the row shows its divider line.
        this.notFirst = !this.cartData.isFirst;
        
        initFields(); // derive display fields from the cart data
    }
  
    private void initFields() {
        this.title = cartData.title;
        this.imageUrl = cartData.image;
        // For example, quantity 3 gives the multiplication-sign string followed by 3.
        this.quantityText = ResourceUtil.getString(R.string.shopping_cart_page_multiplication_char) + Integer.toString(cartData.quantity);
        
        // The list price is shown only when the activity price may be used and is lower: price
        // 2000 with activityPrice 1500 and canUseActivityPrice 1 sets it, while equal prices or
        // any other flag value leave it empty.
        if(cartData.canUseActivityPrice == 1 && cartData.price > cartData.activityPrice){
            this.priceText = ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsTrimmed(cartData.price);
        } else {
            this.priceText = "";
        }
        this.activityPriceText =  ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsTrimmed(cartData.activityPrice);

        this.limitDesc = cartData.limitDesc;
        // Upper bound for the stepper: quantity 2 with canAddNum 3 gives 5.
        this.maxNum = cartData.quantity + cartData.canAddNum;
        this.quantity = cartData.quantity;
    }
    
    public int getStockStatus(){
        return stockStatus;
    }
    
    /**
     * Every branch stores manager.getCheckedValue(item.refreshGoodItem), so the result does not
     * depend on mainItemId or itemId; the value sets the checked state of the box for invalid
     * rows.
     */
    public void updateStockStatus(CartItem item, SelectionManager manager) {
        if(item.mainItemId == null){
            this.stockStatus = manager.getCheckedValue(item.refreshGoodItem);
        } else {
            if(!item.mainItemId.contains(item.itemId)){
                this.stockStatus = manager.getCheckedValue(item.refreshGoodItem);
            } else {
                this.stockStatus = manager.getCheckedValue(item.refreshGoodItem);
            }
        }
    }
    

}
