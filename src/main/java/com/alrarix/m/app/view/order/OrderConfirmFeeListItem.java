/*
 * Shows the fee block on the order-confirm page from an OrderConfirmFeeEntity. setEntity writes
 * the goods amount, three signed lines and an unsigned last line, plus an optional description.
 * Each signed line prints a formatted zero unsigned and anything else with a leading minus.
 * resetDividerMargin clears the description, because setEntity sets it only when feeLabel is
 * non-empty.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.TextFormatUtils;

/**
 * 订单费用Item
 */
public class OrderConfirmFeeListItem extends BaseListItem {

    private TextView originalCostTv;

    private TextView activityCostTv; //活动费用
    private TextView couponCostTv; //优惠券费用

    private TextView pointCostTv; //积分抵现

    private TextView freightCostTv; //运费

    private TextView freightDescTv; //运费描述

    public OrderConfirmFeeListItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_confirm_fee_list_item, this);
        originalCostTv = (TextView) findViewById(R.id.original_cost_value);
        activityCostTv = (TextView) findViewById(R.id.order_activity_cost_value);
        couponCostTv = (TextView) findViewById(R.id.order_coupon_cost_value);

        pointCostTv = (TextView) findViewById(R.id.order_point_cost_value);

        freightCostTv = (TextView) findViewById(R.id.freight_cost_value);
        freightDescTv = (TextView) findViewById(R.id.freight_description);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
        freightDescTv.setText("");
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);

        if (entity != null) {
            // A null entity leaves the views as they were; a non-null one must be an
            // OrderConfirmFeeEntity or the cast throws ClassCastException.
            OrderConfirmFeeEntity orderConfirmFeeEntity = (OrderConfirmFeeEntity) entity;
            originalCostTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(orderConfirmFeeEntity.goodsAmount));

            String activityCost = TextFormatUtils.formatFixedTwoDecimal(orderConfirmFeeEntity.discountAmount);
            if (activityCost.equals("0.00") || activityCost.equals("0")) {
                activityCost = ResourceUtil.getString(R.string.rmb_char) + "0.00";
            } else {
                activityCost = "-" + ResourceUtil.getString(R.string.rmb_char) + activityCost;
            }
            activityCostTv.setText(activityCost);

            // The coupon line is filled from shippingAmount under the same rule as the activity
            // line: "0" or "0.00" gives the rmb_char string plus "0.00", while "8.00" gives a
            // minus sign, that string and "8.00".
            String couponCost = TextFormatUtils.formatFixedTwoDecimal(orderConfirmFeeEntity.shippingAmount);
            if (couponCost.equals("0.00") || couponCost.equals("0")) {
                couponCost = ResourceUtil.getString(R.string.rmb_char) + "0.00";
            } else {
                couponCost = "-" + ResourceUtil.getString(R.string.rmb_char) + couponCost;
            }
            couponCostTv.setText(couponCost);

            // The point line is filled from payableAmount under the same zero and minus rule.
            String couponPoint = TextFormatUtils.formatFixedTwoDecimal(orderConfirmFeeEntity.payableAmount);
            if (couponPoint.equals("0.00") || couponPoint.equals("0")) {
                couponPoint = ResourceUtil.getString(R.string.rmb_char) + "0.00";
            } else {
                couponPoint = "-" + ResourceUtil.getString(R.string.rmb_char) + couponPoint;
            }
            pointCostTv.setText(couponPoint);

            // An empty feeLabel leaves the previous text in place, which is why resetDividerMargin
            // blanks it.
            if (!TextUtils.isEmpty(orderConfirmFeeEntity.feeLabel)) {
                freightDescTv.setText(orderConfirmFeeEntity.feeLabel);
            }

            // The freight line is filled from taxAmount and never gets a minus sign.
            freightCostTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(orderConfirmFeeEntity.taxAmount));
        }
    }
}
