/*
 * Fills an order-detail price block from a GoodsPriceEntity. initItemViews inflates the layout and
 * caches its views. setEntity writes the order id, pay status, each cost line, presented coupons
 * and bags, order time and earned points. resetDividerMargin clears what setEntity only ever turns
 * on. The discount-type lines share one rule: a formatted zero prints as the rmb_char string plus
 * "0.00", and anything else gets a leading minus. A long-press on the order id goes to a listener
 * built with this item and the id, and copyToClipboard raises the confirm dialog for an id.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DebugLog;

/**
 * 订单价格Item
 */
public class GoodsPriceItem extends BaseListItem {

    private TextView orderIdTv; //订单ID文本
    private TextView payStatusTv; // 订单支付状态

    private TextView originalCostTv; //原价费用

    private TextView activityCostTv; //活动费用
    private TextView couponCostTv; //优惠券费用

    private TextView pointCostTv; //积分抵现费用

    private TextView freightCostTv; //运费
    private TextView totalCostTv; //合计付款

    /**
     * Shows the order_submit_time string followed by the formatted createDate.
     */
    private TextView orderTimeTv;

    private TextView pointLabelTv; //获取积分

    /**
     * setEntity only ever makes these three rows visible; resetDividerMargin is what hides them
     * again before the item is reused.
     */
    private View presentedCouponRow; // 赠送现金券
    private View presentedGiftRow; // 赠送购物礼包
    private View presentedBagRow; // 赠送分享礼包
    private TextView presentedCouponCostTv; // 赠送现金券值
    private TextView presentedGiftCostTv; // 赠送购物礼包值
    private TextView presentedBagCostTv; // 赠送分享礼包值

    public GoodsPriceItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.goods_price_item, this);
        orderIdTv = (TextView) findViewById(R.id.order_id_tv);
        payStatusTv = (TextView) findViewById(R.id.pay_status_tv);
        originalCostTv = (TextView) findViewById(R.id.original_cost_value);
        activityCostTv = (TextView) findViewById(R.id.order_activity_cost_value);
        couponCostTv = (TextView) findViewById(R.id.order_coupon_cost_value);
        pointCostTv = (TextView) findViewById(R.id.order_point_cost_value);
        freightCostTv = (TextView) findViewById(R.id.freight_cost_value);
        totalCostTv = (TextView) findViewById(R.id.total_cost_value);
        orderTimeTv = (TextView) findViewById(R.id.order_time_label);
        pointLabelTv = (TextView) findViewById(R.id.point_label);

        presentedCouponRow = findViewById(R.id.order_presented_coupon_row);
        presentedGiftRow = findViewById(R.id.order_presented_gift_row);
        presentedBagRow = findViewById(R.id.order_presented_bag_row);

        presentedCouponCostTv = (TextView) findViewById(R.id.order_presented_coupon_cost_value);
        presentedGiftCostTv = (TextView) findViewById(R.id.order_presented_gift_cost_value);
        presentedBagCostTv = (TextView) findViewById(R.id.order_presented_bag_cost_value);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
        // Hiding the presented rows here is needed because setEntity never sets them to GONE, so a
        // reused item would otherwise keep rows from a previous order.
        presentedCouponRow.setVisibility(View.GONE);
        presentedGiftRow.setVisibility(View.GONE);
        presentedBagRow.setVisibility(View.GONE);
        // Clearing both the text and the long-click stops a reused item from offering the previous
        // order's id until setEntity binds a new one.
        orderIdTv.setText("");
        orderIdTv.setOnLongClickListener(null);
    }

    /**
     * 复制订单ID到粘贴板
     */
    final void copyToClipboard(String orderId) {
        // A null or empty id shows no dialog. Otherwise the message is the copy string, then the
        // id in curly quotes with a space on each side, then the to_clip_board string; the dialog
        // listener gets this item, the confirm label and the id.
        if (!TextUtils.isEmpty(orderId)) {
            StringBuilder strBuilder = new StringBuilder(ResourceUtil.getString(R.string.copy));
            strBuilder.append(" “" + orderId + "” ");
            strBuilder.append(ResourceUtil.getString(R.string.to_clip_board));

            String cancelText = ResourceUtil.getString(R.string.cancel);
            String confirmText = ResourceUtil.getString(R.string.confirm);
            DialogHelper.showConfirmDialog(getContext(), strBuilder.toString(), confirmText, cancelText, new CopyDialogListener(this, confirmText, orderId));
        }
    }

    @Override
    public void setEntity(ItemSpec entity) {

        super.setEntity(entity);

        // A null entity leaves every view as it was. A non-null one must be a GoodsPriceEntity or
        // the cast throws ClassCastException, and its priceInfo is used without a null check.
        if (entity != null) {
            GoodsPriceEntity goodsPriceEntity = (GoodsPriceEntity) entity;
            // The id is made null-safe once, so both the label and the long-click listener get an
            // empty string for a missing id.
            String orderId = StringUtil.nullToEmpty(goodsPriceEntity.priceInfo.orderId);
            orderIdTv.setText(ResourceUtil.getString(R.string.order_id_name) + orderId);
            orderIdTv.setOnLongClickListener(ListenerWrappers.wrapLongClick(new GoodsPriceLongClickListener(this, orderId)));

            payStatusTv.setText(goodsPriceEntity.priceInfo.payStatusDisplayString());
            originalCostTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(goodsPriceEntity.priceInfo.originPrice));

            String activityCost = TextFormatUtils.formatFixedTwoDecimal(goodsPriceEntity.priceInfo.activityReducePrice);
            // Either "0.00" or "0" counts as zero and prints as the unsigned zero; for example
            // "12.50" becomes "-", the rmb_char string and "12.50".
            if (activityCost.equals("0.00") || activityCost.equals("0")) {
                activityCost = ResourceUtil.getString(R.string.rmb_char) + "0.00";
            } else {
                activityCost = "-" + ResourceUtil.getString(R.string.rmb_char) + activityCost;
            }
            activityCostTv.setText(activityCost);

            String couponCost = TextFormatUtils.formatFixedTwoDecimal(goodsPriceEntity.priceInfo.couponReducePrice);
            if (couponCost.equals("0.00") || couponCost.equals("0")) {
                couponCost = ResourceUtil.getString(R.string.rmb_char) + "0.00";
            } else {
                couponCost = "-" + ResourceUtil.getString(R.string.rmb_char) + couponCost;
            }
            couponCostTv.setText(couponCost);

            //显示积分现金券
            String couponPoint = "0.00";
            if (goodsPriceEntity.priceInfo.orderCouponItemList != null && goodsPriceEntity.priceInfo.orderCouponItemList.size() > 0) {
                for (CouponInfo s : goodsPriceEntity.priceInfo.orderCouponItemList) {
                    // Only the first coupon whose orderAction is COST and whose couponType is
                    // INTEGRAL or INTRGAL, ignoring case, counts, because of the break. Calling
                    // equalsIgnoreCase on the literal keeps null fields from throwing. A null or
                    // empty list, or no match, leaves "0.00", which falls into the zero branch
                    // below.
                    if ("COST".equalsIgnoreCase(s.orderAction) && ("INTEGRAL".equalsIgnoreCase(s.couponType) || "INTRGAL".equalsIgnoreCase(s.couponType))) {
                        couponPoint = TextFormatUtils.formatFixedTwoDecimal(s.price);
                        break;
                    }
                }
            }
            if (couponPoint.equals("0.00") || couponPoint.equals("0")) {
                couponPoint = ResourceUtil.getString(R.string.rmb_char) + "0.00";
            } else {
                couponPoint = "-" + ResourceUtil.getString(R.string.rmb_char) + couponPoint;
            }
            pointCostTv.setText(couponPoint);

            // 显示赠送的现金券礼包
            CouponInfo presentedCoupon = goodsPriceEntity.priceInfo.getPresentCoupon();
            if (presentedCoupon != null) {
                presentedCouponRow.setVisibility(View.VISIBLE);
                presentedCouponCostTv.setText(StringUtil.nullToEmpty(presentedCoupon.couponDescription) + StringUtil.nullToEmpty(presentedCoupon.couponName));
            }

            CouponInfo presentedGift = goodsPriceEntity.priceInfo.getPresentGiftBag();
            if (presentedGift != null) {
                presentedGiftRow.setVisibility(View.VISIBLE);
                presentedGiftCostTv.setText(StringUtil.nullToEmpty(presentedGift.couponName));
            }

            CouponInfo presentedBag = goodsPriceEntity.priceInfo.getPresentShareBag();
            if (presentedBag != null) {
                presentedBagRow.setVisibility(View.VISIBLE);
                presentedBagCostTv.setText(StringUtil.nullToEmpty(presentedBag.couponName));
            }

            // Freight and total are printed as formatted, with no zero or minus handling.
            freightCostTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(goodsPriceEntity.priceInfo.logisticsFee));
            totalCostTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(goodsPriceEntity.priceInfo.totalPrice));

            // 显示下单时间
            orderTimeTv.setText(ResourceUtil.getString(R.string.order_submit_time) + DateUtils2.formatDateTime(goodsPriceEntity.priceInfo.createDate));

            // presentIntegral is a string: null becomes "0", and anything Long.parseLong rejects,
            // such as "12.5", is logged and leaves point at 0, which hides the label below.
            long point = 0;
            try {
                point = Long.parseLong(StringUtil.nullToDefault(goodsPriceEntity.priceInfo.presentIntegral, "0"));
            } catch (Throwable err) {
                DebugLog.logError(err.toString());
            }

            // Only a positive count shows the label; for example 30 gives the get_integral_count
            // string followed by "30". Zero or a negative value hides it.
            if (point > 0) {
                pointLabelTv.setVisibility(View.VISIBLE);
                pointLabelTv.setText(ResourceUtil.getString(R.string.get_integral_count) + Long.toString(point));
            } else {
                pointLabelTv.setVisibility(View.GONE);
            }
        }
    }
}
