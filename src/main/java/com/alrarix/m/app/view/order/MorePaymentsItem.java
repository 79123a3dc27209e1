/*
 * Shows the more-payment-methods row: initItemViews inflates a fixed layout into this item, and
 * setEntity binds nothing beyond the base class.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 更多支付方式
 */
public class MorePaymentsItem extends BaseListItem {

    View inflatedView;

    public MorePaymentsItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        // Inflating with a root attaches the layout and returns that root, so this field refers to
        // this item itself.
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.more_payments_item, this);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
    }
}
