/*
 * Pairs one Order with a click listener for each action its row may offer: cancel, pay, receipt,
 * remove, rebuy, share bag, and writing, appending or viewing a comment. It extends ItemSpec and
 * sets itemClass, not itemViewClass, to OrderListItem.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Order;

public class OrderListItemEntity extends ItemSpec {

    public Order order;
    
    public View.OnClickListener cancelListener;
    
    public View.OnClickListener payListener;
    
    public View.OnClickListener receiptListener;
    
    public View.OnClickListener removeListener;
    
    public View.OnClickListener rebuyListener;
    
    public View.OnClickListener shareBagListener;

    public View.OnClickListener commentListener;

    public View.OnClickListener appendCommentListener;

    public View.OnClickListener viewCommentListener;
    
    public OrderListItemEntity() {
        itemClass = OrderListItem.class;
    }

}
