package com.alrarix.m.app.view.shoppingcart;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CartPromotionGroup;
import com.alrarix.m.app.widget.InputNumView;

/**
 * Entity for a promotion-group header row.
 */
public class ShoppingCartGroupDividingEntity extends ItemSpec {
    
    public CartPromotionGroup entity;
    /** boolean grouped tracks if we are in combination range */
    public boolean grouped;
    /** boolean notFirst if the item is not the first in current Combination Group*/
    public boolean notFirst;
    public View.OnClickListener validClickListener;
    public View.OnClickListener invalidClickListener;
    public InputNumView.OnAmountChangedListener quantityChangedListener;
    
    public ShoppingCartGroupDividingEntity(Boolean grouped,CartPromotionGroup entityItem) {
        this.entity = entityItem;
        // promotionType must be non-null. When it is empty, itemClass and the flags are left
        // unset, so no header item class is assigned.
        if(entity.promotionType.length() != 0){
            this.grouped = grouped;
            // Inverted from isFirst, so only the first group omits its divider.
            this.notFirst = !this.entity.isFirst;
            itemClass = ShoppingCartGroupDividingItem.class;
        }
    }

}
