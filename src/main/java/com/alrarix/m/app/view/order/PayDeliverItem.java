/*
 * List row that shows payment and delivery way texts. Its views are looked up once in
 * initItemViews and filled on each setEntity.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class PayDeliverItem extends BaseListItem{

    private TextView deliveryWayView;
    private TextView payWayView;
    
    public PayDeliverItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        // The layout is inflated into this view itself, so both text views must exist in that
        // layout for the lookups to succeed.
        LayoutInflater.from(getContext()).inflate(R.layout.pay_delivery_item, this);
        deliveryWayView = (TextView)findViewById(R.id.delivery_way_tv);
        payWayView = (TextView)findViewById(R.id.pay_way_tv);
    }
    
    @Override
    public void setEntity(ItemSpec data) {
        super.setEntity(data);
        if (data != null) {
            // The cast assumes any non-null entity is a PayDeliverEntity; any other type throws
            // ClassCastException.
            PayDeliverEntity payDeliverEntity = (PayDeliverEntity) data;
            
            // Null texts become empty strings, so a reused row clears its previous values.
            String payWay = payDeliverEntity.payWayText == null ? "" : payDeliverEntity.payWayText;
            String deliverWay = payDeliverEntity.deliveryWayText == null ? "" : payDeliverEntity.deliveryWayText;
            
            payWayView.setText(payWay);
            deliveryWayView.setText(deliverWay);
        }
    }
}
