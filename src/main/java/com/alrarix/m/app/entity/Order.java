/*
 * Models an order: setValue turns an OrderInfo or an OrderPriceDetail into this entity. It
 * converts amounts to BigDecimal through TextFormatUtils, epoch times to Date, and nested goods,
 * package, coupon and trace records into OrderGoods, OrderPackage, CouponInfo and LogisticsEvent
 * objects. The other methods only read orderStatus, paymentStatus, payType and the converted
 * lists, so their answers depend on setValue or direct assignment having run first. Status codes
 * from the constants are mapped to localized text through ResourceUtil, and to yes/no answers for
 * paying, cancelling, deleting, receiving and commenting.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.OrderInfo;
import com.alrarix.m.app.model.OrderPriceDetail;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Order extends FieldCopyEntity {
    /**
     * The literal text NULL, not a null reference; statusDisplayString has no branch for it, so an
     * order carrying it shows the error text.
     */
    public static final String ORDER_STATUS_ALL= "NULL";
    public static final String ORDER_STATUS_USER_CANCEL = "USER_CANCEL";//订单取消--用户取消
    public static final String ORDER_STATUS_AUTO_CANCEL = "AUTO_CANCEL";//订单取消--自动取消
    public static final String ORDER_STATUS_OPERATION_CANCEL = "OPERATION_CANCEL"; //(订单取消--后台运行取消)
    public static final String ORDER_STATUS_CLOSED                        =     "CLOSED"; //订单关闭
    public static final String ORDER_STATUS_SUBMITED = "SUBMITED"; //订单已提交
    public static final String ORDER_STATUS_AUDITING = "AUDITING"; //订单审核中
    public static final String ORDER_STATUS_BUYING = "BUYING"; //订单采购中
    public static final String ORDER_STATUS_BUYING_EXCEPTION = "BUYING_EXCEPTION"; //采购异常
    public static final String ORDER_STATUS_WAIT_SHIPPING = "WAIT_SHIPPING"; //等待出库
    public static final String ORDER_STATUS_SHIPPING = "SHIPPING"; //出库中
    public static final String ORDER_STATUS_SHIPPED = "SHIPPED"; //已出库
    public static final String ORDER_STATUS_CONSIGNED = "CONSIGNED"; //已发货
    public static final String ORDER_STATUS_RECEIPTED = "RECEIPTED";	//用户确认收货
    public static final String ORDER_STATUS_AUTO_COMPLETED = "AUTO_COMPLETED";	//自动确认收货
    public static final String ORDER_STATUS_COMPLETED = "COMPLETED";
    public static final String ORDER_STATUS_WAIT_COMMENT = "WAIT_COMMENT"; //等待评论


    /**
     * Also the literal text NULL; payStatusDisplayString maps it, as it does any unknown value, to
     * the not-paid text.
     */
    public static final String ORDER_PAYMENT_STATUS_ALL = "NULL";
    public static final String ORDER_PAYMENT_STATUS_WAITPAY = "WAITPAY";
    public static final String ORDER_PAYMENT_STATUS_PAYING = "PAYING";
    public static final String ORDER_PAYMENT_STATUS_PAYED = "PAYED";
    public static final String ORDER_PAYMENT_STATUS_PAYFAILURE = "PAYFAILURE";
    public static final String ORDER_PAYMENT_STATUS_PAYBACKING = "PAYBACKING";
    public static final String ORDER_PAYMENT_STATUS_REFUNDED = "REFUNDED";
    public static final String ORDER_PAYMENT_STATUS_REFUND_FAILED = "REFUND_FAILED";

    /**
     * These values are matched against payType with contains rather than equals, so a payType that
     * merely includes one of them still selects that channel's label.
     */
    public static final String ORDER_PAYMENT_TYPE_ALIPAY = "alipay"; //支付宝
    public static final String ORDER_PAYMENT_TYPE_TENPAY = "tenpay"; //财付通
    public static final String ORDER_PAYMENT_TYPE_WECHAT = "wechat"; //微信
    public static final String ORDER_PAYMENT_TYPE_SFP = "sfp"; //SFP
    public static final String ORDER_PAYMENT_TYPE_LIANLIANPAY = "lianlianpay"; //连连支付

	public String orderId;
	public long userId;
	public long sellerId;
    public Date createDate;
    public Date modifiedDate;
	/**
	 * Holds one of the ORDER_STATUS_ codes; only statusDisplayString ignores case when reading it,
	 * and every other check below compares it exactly.
	 */
	public String orderStatus;
	public BigDecimal totalPrice;
    public BigDecimal discount;
    public BigDecimal logisticsFee;
    public BigDecimal realPrice;
	public String userMsg;
    public int rcvrState;
    public BigDecimal refundPrice;//退款
    public Date refundDate;//退款时间
	public String paySeriesNum;
	public String payType;
    public String subOrderId;
    public Date paidDate;
    public long rcvrId;
    public String payOrderId;
    public String merchantNo;
    public String applicationId;
    public String system;
    public String presentIntegral;

    public String feature;
    public BigDecimal taxAmount;
    public BigDecimal originPrice;//商品原价
    public BigDecimal couponReducePrice;//优惠券抵扣价格
    public BigDecimal activityReducePrice;//活动优惠价
    public String discountInfo;//活动优惠文案
    /**
     * Holds one of the ORDER_PAYMENT_STATUS_ codes, compared case-sensitively in
     * payStatusDisplayString.
     */
    public String paymentStatus;

    public int commentStatus;
    public String cancelType; //取消类型
	/**
	 * Raw list; setValue from an OrderInfo fills it with OrderGoods objects.
	 */
	public List orderGoodsItemList;
    public List<CouponInfo> orderCouponItemList;
	/**
	 * canComment and getAllGoods read this list and cast each element to OrderPackage.
	 */
	public List<OrderPackage> orderPackageItemList;
	/**
	 * Raw list; setValue from an OrderPriceDetail fills it with LogisticsEvent objects.
	 */
	public List orderActionTraceItems;
	public String refundReason;
    public ReceiverAddress orderAddressItem;
    public boolean nonGiveAward;
    public int commentSatisf;
    public long gmtCreate;
    public long gmtModified;
    public long gmtPaid;
    public long gmtEnd;//订单结束时间
    public long gmtRefund;//退款时间

	@Override
    public void setValue(Object obj) {
        // The base class's setValue runs first, so the assignments below come after it and take
        // precedence for the fields they set.
        super.setValue(obj);

		if(obj instanceof OrderInfo)
		{
			OrderInfo orderInfo = (OrderInfo)obj;
			// new Date(long) reads each value as milliseconds since the epoch, so a zero gmtRefund
			// gives the epoch instant rather than a null refundDate.
			createDate = new Date(orderInfo.gmtCreate);
			modifiedDate = new Date(orderInfo.gmtModified);
			refundDate = new Date(orderInfo.gmtRefund);
            totalPrice = TextFormatUtils.toDecimal(orderInfo.totalPrice);
            refundPrice = TextFormatUtils.toDecimal(orderInfo.refundPrice);
            discount = TextFormatUtils.toDecimal(orderInfo.discount);
            logisticsFee = TextFormatUtils.toDecimal(orderInfo.logisticsFee);
            // Computed from the raw OrderInfo amounts before conversion, as total minus discount
            // plus logistics fee: a total of 100, a discount of 10 and a fee of 5 give 95.
            realPrice = TextFormatUtils.toDecimal(orderInfo.totalPrice - orderInfo.discount + orderInfo.logisticsFee);

            //orderGoodsItemList
            List orderActionTraceItems = new ArrayList();
            if(null != orderInfo.orderGoodsItemList && orderInfo.orderGoodsItemList.size() > 0)
            {
                for (com.alrarix.m.app.model.OrderGoodsItem operationRecord:(List<com.alrarix.m.app.model.OrderGoodsItem>) orderInfo.orderGoodsItemList){
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.setValue(operationRecord);
                    orderActionTraceItems.add(orderGoods);
                }
            }

            orderGoodsItemList = orderActionTraceItems;

            //orderPackageItemList
            orderActionTraceItems = new ArrayList();
            if(null != orderInfo.orderPackageItemList && orderInfo.orderPackageItemList.size() > 0)
            {
                for (com.alrarix.m.app.model.OrderPackageItem operationRecord:(List<com.alrarix.m.app.model.OrderPackageItem>) orderInfo.orderPackageItemList){
                    OrderPackage orderPackage = new OrderPackage();
                    orderPackage.setValue(operationRecord);
                    orderActionTraceItems.add(orderPackage);
                }
            }

            orderPackageItemList = orderActionTraceItems;

            // A new ReceiverAddress is created on every call, replacing any earlier one, and is
            // filled through its own setValue.
            orderAddressItem = new ReceiverAddress();
            orderAddressItem.setValue(orderInfo.orderAddressItem);

            //orderCouponItemList
            orderActionTraceItems = new ArrayList();
            if(null != orderInfo.orderCouponItemList && orderInfo.orderCouponItemList.size() > 0)
            {
                for (com.alrarix.m.app.model.Coupon3 operationRecord:(List<com.alrarix.m.app.model.Coupon3>) orderInfo.orderCouponItemList){
                    CouponInfo couponInfo = new CouponInfo();
                    couponInfo.setValue(operationRecord);
                    orderActionTraceItems.add(couponInfo);
                }
            }

            orderCouponItemList = orderActionTraceItems;
		}
		else if(obj instanceof OrderPriceDetail)
		{
			OrderPriceDetail orderPrice = (OrderPriceDetail)obj;
            // Recurses into this method with the nested order item, so the base fields, lists and
            // address are filled first by whichever branch matches that item.
            setValue(orderPrice.orderItem);
            activityReducePrice = TextFormatUtils.toDecimal(orderPrice.activityReducePrice);
            couponReducePrice = TextFormatUtils.toDecimal(orderPrice.couponReducePrice);
            // Overwrites the total set by the recursive call with the price detail's own total,
            // while originPrice keeps the item's total; orderItem must be non-null, because the
            // next line reads it directly.
            totalPrice =  TextFormatUtils.toDecimal(orderPrice.totalPrice);
            originPrice =  TextFormatUtils.toDecimal(orderPrice.orderItem.totalPrice);

            //orderActionTraceItems
            List orderActionTraceItems = new ArrayList();
            if(null != orderPrice.orderActionTraceItemList && orderPrice.orderActionTraceItemList.size() > 0)
            {
                for (com.alrarix.m.app.model.OperationRecord operationRecord:(List<com.alrarix.m.app.model.OperationRecord>) orderPrice.orderActionTraceItemList){
                    if(!TextUtils.isEmpty(operationRecord.status)){
                        LogisticsEvent logisticsEvent = new LogisticsEvent();
                        logisticsEvent.orderId = orderPrice.orderId;
                        logisticsEvent.position = operationRecord.operator;
                        //兼容 yyyy/MM/dd 和 yyyy-MM-dd 两种时间格式
                        SimpleDateFormat simpleDateFormat;
                        // The separator decides the pattern: a slash anywhere selects yyyy/MM/dd
                        // HH:mm:ss, otherwise the dash form is used. gmtHappened must be non-null,
                        // since contains is called on it.
                        if(operationRecord.gmtHappened.contains("/")){
                            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        }else{
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        }
                        // Parsing uses the default time zone. A text that fits neither pattern
                        // only prints the stack trace; eventTime is left unset and the event is
                        // still added.
                        try {
                            java.util.Date date = simpleDateFormat.parse(operationRecord.gmtHappened);
                            logisticsEvent.eventTime = date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        logisticsEvent.remark = operationRecord.status;
                        logisticsEvent.position = operationRecord.takePlace;
                        orderActionTraceItems.add(logisticsEvent);
                    }
                }
            }
            // Assigns the field through this, because the local list of the same name hides it.
            this.orderActionTraceItems = orderActionTraceItems;
		}
	}

    /**
     * Matches each ORDER_STATUS_ value ignoring case and returns its localized text. Null,
     * WAIT_COMMENT, the NULL code and any unlisted code all fall through to the error text.
     */
    public String statusDisplayString()
    {
        if(null == this.orderStatus)
        {
            return ResourceUtil.getString(R.string.order_status_error);
        }
        else if((ORDER_STATUS_SUBMITED).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_submited);
        }
        else if((ORDER_STATUS_AUTO_CANCEL).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_auto_cancel);
        }
        else if((ORDER_STATUS_USER_CANCEL).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_user_cancel);
        }
        else if((ORDER_STATUS_OPERATION_CANCEL).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_operation_cancel);
        }
        else if((ORDER_STATUS_AUDITING).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_auditing);
        }
        else if((ORDER_STATUS_BUYING).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_buying);
        }
        else if((ORDER_STATUS_BUYING_EXCEPTION).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_buying_exception);
        }
        else if((ORDER_STATUS_WAIT_SHIPPING).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_wait_shipping);
        }
        else if((ORDER_STATUS_SHIPPING).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_shipping);
        }
        else if((ORDER_STATUS_SHIPPED).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_shipped);
        }
        else if((ORDER_STATUS_COMPLETED).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_completed);
        }
        else if((ORDER_STATUS_AUTO_COMPLETED).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_auto_completed);
        }
        else if((ORDER_STATUS_CONSIGNED).equalsIgnoreCase(this.orderStatus))
        {
            return ResourceUtil.getString(R.string.order_status_consigned);
        }
        else if((ORDER_STATUS_RECEIPTED).equalsIgnoreCase(this.orderStatus)){
            return ResourceUtil.getString(R.string.order_status_receipted);
        }
        else if((ORDER_STATUS_CLOSED).equalsIgnoreCase(this.orderStatus)){
            return ResourceUtil.getString(R.string.order_status_close);
        }
        return ResourceUtil.getString(R.string.order_status_error);
    }

    /**
     * Null gives an empty string, while every other unmatched value, NULL included, gives the
     * not-paid text. For PAYED the label names the channel: payType is tested with contains in the
     * order sfp, alipay, wechat, tenpay, lianlianpay, and the first hit wins. A payType of
     * alipay_app therefore yields the alipay label, and a null or unmatched payType gives the
     * generic paid text.
     */
    public String payStatusDisplayString()
    {
        if(null == this.paymentStatus)
        {
            return "";
        }
        else if((ORDER_PAYMENT_STATUS_PAYED).equals(paymentStatus))
        {
            if(null == payType){
                return ResourceUtil.getString(R.string.order_payed);
            }
            if(payType.contains(ORDER_PAYMENT_TYPE_SFP)){
                return ResourceUtil.getString(R.string.sfp_pay_mode);
            }
            else if(payType.contains(ORDER_PAYMENT_TYPE_ALIPAY)){
                return ResourceUtil.getString(R.string.alipay_pay_mode);
            }
            else if(payType.contains(ORDER_PAYMENT_TYPE_WECHAT)){
                return ResourceUtil.getString(R.string.wechat_pay_mode);
            }
            else if(payType.contains(ORDER_PAYMENT_TYPE_TENPAY)){
                return ResourceUtil.getString(R.string.tenpay_pay_mode);
            }else if(payType.contains(ORDER_PAYMENT_TYPE_LIANLIANPAY)){
                return ResourceUtil.getString(R.string.lianlian_pay_mode);
            }
            return ResourceUtil.getString(R.string.order_payed);
        }
        else if((ORDER_PAYMENT_STATUS_ALL).equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.order_not_pay);
        }
        else if(ORDER_PAYMENT_STATUS_WAITPAY.equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.pay_status_waitpay);
        }
        else if(ORDER_PAYMENT_STATUS_PAYING.equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.pay_status_paying);
        }
        else if(ORDER_PAYMENT_STATUS_PAYFAILURE.equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.pay_status_pay_failure);
        }
        else if(ORDER_PAYMENT_STATUS_PAYBACKING.equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.pay_status_paybacking);
        }
        else if(ORDER_PAYMENT_STATUS_REFUNDED.equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.pay_status_refunded);
        }
        else if(ORDER_PAYMENT_STATUS_REFUND_FAILED.equals(paymentStatus))
        {
            return ResourceUtil.getString(R.string.pay_status_refund_failure);
        }
        return ResourceUtil.getString(R.string.order_not_pay);
    }

    /**
     * True for SHIPPED and CONSIGNED, and only on an exact case-sensitive match; an order already
     * signed for (RECEIPTED) returns false.
     */
    public boolean needReceipt()
    {
        if(null == orderStatus)
        {
            return false;
        }
        else if((ORDER_STATUS_CONSIGNED).equals(orderStatus))
        {
            return true;
        }
        else if((ORDER_STATUS_SHIPPED).equals(orderStatus))
        {
            return true;
        }

        return false;
    }

    /**
     * True only for COMPLETED and AUTO_COMPLETED, matched case-sensitively; RECEIPTED does not
     * count as completed here.
     */
    public boolean isCompletedStatus(){
        if(null == orderStatus){
            return false;
        }else if((ORDER_STATUS_AUTO_COMPLETED).equals(orderStatus) ||
                (ORDER_STATUS_AUTO_COMPLETED).equals(orderStatus)||
                (ORDER_STATUS_COMPLETED).equals(orderStatus)){
            return true;
        }
        return false;
    }

    /**
     * True for any of the three cancel kinds; CLOSED is reported separately by isCloseStatus.
     */
    public boolean isCancelStatus(){
        if(null == orderStatus){
            return false;
        }else if((ORDER_STATUS_AUTO_CANCEL).equals(orderStatus) ||
                (ORDER_STATUS_USER_CANCEL).equals(orderStatus) ||
                (ORDER_STATUS_OPERATION_CANCEL).equals(orderStatus)){
            return true;
        }
        return false;
    }

    public boolean isCloseStatus(){
        if(null == orderStatus){
            return false;
        }else if((ORDER_STATUS_CLOSED).equals(orderStatus)){
            return true;
        }
        return false;
    }

    public boolean isReceiptedStatus(){
        if(null == orderStatus){
            return false;
        }else if((ORDER_STATUS_RECEIPTED).equals(orderStatus)){
            return true;
        }
        return false;
    }

    /**
     * A received or completed order can always be commented on. Otherwise only a SHIPPING,
     * CONSIGNED or SHIPPED order with a non-null package list qualifies, and only if some
     * package's own status is exactly RECEIPTED. For example, a SHIPPED order with two packages,
     * one of them RECEIPTED, returns true.
     */
    public boolean canComment()
    {
        if(null == this.orderStatus)
        {
            return false;
        }
        else if((ORDER_STATUS_RECEIPTED).equals(this.orderStatus))
        {
            return true;
        }
        else if(ORDER_STATUS_COMPLETED.equals(this.orderStatus))
        {
            return true;
        }
        else if(ORDER_STATUS_AUTO_COMPLETED.equals(this.orderStatus))
        {
            return true;
        }
        else if(!(ORDER_STATUS_SHIPPING.equals(this.orderStatus) ||
                ORDER_STATUS_CONSIGNED.equals(this.orderStatus) ||
                ORDER_STATUS_SHIPPED.equals(this.orderStatus))
                || orderPackageItemList == null)
        {
            return false;
        }

        // 部分包裹已签收即可评价
        for (Iterator iterator = orderPackageItemList.iterator(); iterator.hasNext();) {
            OrderPackage order = (OrderPackage) iterator.next();
            if (ORDER_STATUS_RECEIPTED.equals(order.status)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True if any coupon's couponType is exactly SHAREBAG, whatever its orderAction.
     * getPresentShareBag, by contrast, also requires orderAction PRESENT and ignores case.
     */
    public boolean canShareBag(){
        if (orderCouponItemList == null) {
            return false;
        }
        for (Iterator iterator = orderCouponItemList.iterator(); iterator.hasNext();) {
            CouponInfo couponInfo = (CouponInfo) iterator.next();
            if (couponInfo.couponType!= null && "SHAREBAG".equals(couponInfo.couponType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a SUBMITED order needs payment; every other code, and null, returns false.
     */
    public boolean needPay(){
        if(this.orderStatus == null)
        {
            return false;
        }
        if(ORDER_STATUS_SUBMITED.equals(this.orderStatus))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every non-null status except SUBMITED and AUDITING, which includes
     * cancelled, closed and unrecognized codes.
     */
    public boolean canRepay()
    {
        if(this.orderStatus == null)
        {
            return false;
        }
        if(ORDER_STATUS_SUBMITED.equals(this.orderStatus))
        {
            return false;
        }
        else if(ORDER_STATUS_AUDITING.equals(this.orderStatus))
        {
            return false;
        }
        return true;
    }

    /**
     * True only in SUBMITED or AUDITING, the same two states that canRepay excludes.
     */
    public boolean canCancel()
    {
        if(this.orderStatus == null)
        {
            return false;
        }
        if(ORDER_STATUS_SUBMITED.equals(this.orderStatus))
        {
            return true;
        }
        else if(ORDER_STATUS_AUDITING.equals(this.orderStatus))
        {
            return true;
        }
        return false;
    }

    /**
     * True for exactly the states that isCancelStatus or isCloseStatus accept: CLOSED and the
     * three cancel kinds.
     */
    public boolean canDelete()
    {
        if(this.orderStatus == null)
        {
            return false;
        }
        if(ORDER_STATUS_CLOSED.equals(this.orderStatus))
        {
            return true;
        }
        if(ORDER_STATUS_AUTO_CANCEL.equals(this.orderStatus))
        {
            return true;
        }
        if(ORDER_STATUS_USER_CANCEL.equals(this.orderStatus))
        {
            return true;
        }
        if(ORDER_STATUS_OPERATION_CANCEL.equals(this.orderStatus))
        {
            return true;
        }

        return false;
    }

    /**
     * Returns the first coupon, in list order, whose orderAction is PRESENT and whose couponType
     * is SHAREBAG, both ignoring case. equalsIgnoreCase returns false for a null field, so such
     * coupons are skipped, and null comes back when the list is null or nothing matches.
     */
    public CouponInfo getPresentShareBag() {
        if (orderCouponItemList == null){
            return null;
        }
        for (Iterator iterator = orderCouponItemList.iterator(); iterator.hasNext();) {
            CouponInfo couponInfo = (CouponInfo) iterator.next();
            if ("PRESENT".equalsIgnoreCase(couponInfo.orderAction) && "SHAREBAG".equalsIgnoreCase(couponInfo.couponType)) {
                return couponInfo;
            }
        }
        return null;
    }

    /**
     * Same search as getPresentShareBag, but for couponType GIFTBAG.
     */
    public CouponInfo getPresentGiftBag() {
        if (orderCouponItemList == null){
            return null;
        }
        for (Iterator iterator = orderCouponItemList.iterator(); iterator.hasNext();) {
            CouponInfo couponInfo = (CouponInfo) iterator.next();
            if ("PRESENT".equalsIgnoreCase(couponInfo.orderAction) && "GIFTBAG".equalsIgnoreCase(couponInfo.couponType)) {
                return couponInfo;
            }
        }
        return null;
    }

    /**
     * Same search as getPresentShareBag, but for couponType CASH.
     */
    public CouponInfo getPresentCoupon() {
        if (orderCouponItemList == null){
            return null;
        }
        for (Iterator iterator = orderCouponItemList.iterator(); iterator.hasNext();) {
            CouponInfo couponInfo = (CouponInfo) iterator.next();
            if ("PRESENT".equalsIgnoreCase(couponInfo.orderAction) && "CASH".equalsIgnoreCase(couponInfo.couponType)) {
                return couponInfo;
            }
        }
        return null;
    }

    /**
     * Flattens the goods of every package, in package order, into a new list that is never null.
     * Packages with a null goods list are skipped, and the order-level orderGoodsItemList is not
     * consulted.
     */
    public List getAllGoods() {
        List list = new ArrayList();
        if (orderPackageItemList == null)
            return list;

        for (int i = 0; i < orderPackageItemList.size(); i++) {
            OrderPackage orderPackage = (OrderPackage) orderPackageItemList.get(i);
            if (orderPackage.orderGoodsItemList != null) {
                list.addAll(orderPackage.orderGoodsItemList);
            }
        }

        return list;
    }
}
