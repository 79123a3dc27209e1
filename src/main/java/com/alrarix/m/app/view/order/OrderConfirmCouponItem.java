/*
 * Shows the coupon line on the order-confirm page, choosing the label text in setEntity from an
 * OrderConfirmCouponEntity.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 确认订单页--现金券组件
 */
public class OrderConfirmCouponItem extends BaseListItem {

    TextView couponLabel;

    public OrderConfirmCouponItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_confirm_coupon_item, this);

        couponLabel = (TextView) findViewById(R.id.coupon_label);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);

        // 填写现金券数据
        if (entity instanceof OrderConfirmCouponEntity) {
            OrderConfirmCouponEntity couponEntity = (OrderConfirmCouponEntity) entity;

            // selectedPosition 0 shows the exchange_coupon text. Otherwise a chosen coupon's name
            // wins, and without one the number is printed before the x_zhang_usable text; for
            // example 3 gives "3" followed by that string.
            if (couponEntity.selectedPosition == 0) {
                couponLabel.setText(ResourceUtil.getString(R.string.exchange_coupon));
            } else if (couponEntity.couponInfo != null) {
                couponLabel.setText(StringUtil.nullToEmpty(couponEntity.couponInfo.couponName));
            } else {
                couponLabel.setText(couponEntity.selectedPosition + ResourceUtil.getString(R.string.x_zhang_usable));
            }
        }
    }
}
