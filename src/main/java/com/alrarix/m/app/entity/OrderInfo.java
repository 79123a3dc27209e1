/*
 * Models an order and converts API responses into it. setValue accepts either a summary order item
 * or an order detail; the detail path reuses the summary path through a recursive call and then
 * adds the action trace. Money fields become BigDecimal, timestamps become Date, and goods,
 * packages and coupons are each wrapped in their own entity types. The remaining methods read
 * orderStatus or the coupon and package lists to answer display and permission questions. Status
 * checks compare against the string constants declared here, so these constants must match the
 * codes the server sends.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_ORDER_ActionTraceItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderCouponItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderDetail;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderGoodsItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderPackageItem;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.frame.ResourceUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单信息
 * 
 */
public class OrderInfo extends BaseSerialEntity {
    /**
     * 系统来源
     */
    public String system;

    /**
     * PAYBACKING 已付款待退款 REFUNDED 已退款 REFUND_FAILED 退款失败
     */
    public static final String ORDER_PAYMENT_STATUS_REFUND_FAILED = "REFUND_FAILED";

    /**
     * PAYBACKING 已付款待退款 REFUNDED 已退款 REFUND_FAILED 退款失败
     */
    public static final String ORDER_PAYMENT_STATUS_REFUNDED = "REFUNDED";

    /**
     * PAYBACKING 已付款待退款 REFUNDED 已退款 REFUND_FAILED 退款失败
     */
    public static final String ORDER_PAYMENT_STATUS_PAYBACKING = "PAYBACKING";

    /**
     * 全部订单状态
     */
    public static final String ORDER_STATUS_ALL = "NULL";

    /**
     * WAITPAY 待付款 PAYING 支付中 PAYED 付款成功 PAYFAILURE 付款失败 ALL NULL
     */
    public static final String ORDER_PAYMENT_STATUS_ALL = "NULL";

    /**
     * These are order status codes. The can, is and need methods compare orderStatus against them
     * with case-sensitive equals, while statusDisplayString matches the same literals ignoring
     * case, so a lower-case status gets a label but fails every predicate.
     */
    public static final String ORDER_STATUS_USER_CANCEL = "USER_CANCEL";

    public static final String ORDER_STATUS_SUBMITED = "SUBMITED";

    public static final String ORDER_STATUS_AUTO_COMPLETED = "AUTO_COMPLETED";

    public static final String ORDER_STATUS_COMPLETED = "COMPLETED";

    public static final String ORDER_STATUS_CONSIGNED = "CONSIGNED";

    public static final String ORDER_STATUS_RECEIPTED = "RECEIPTED";

    public static final String ORDER_STATUS_SHIPPED = "SHIPPED";

    public static final String ORDER_STATUS_SHIPPING = "SHIPPING";

    public static final String ORDER_STATUS_WAIT_SHIPPING = "WAIT_SHIPPING";

    public static final String ORDER_STATUS_AUDITING = "AUDITING";

    public static final String ORDER_STATUS_BUYING = "BUYING";

    public static final String ORDER_STATUS_BUYING_EXCEPTION = "BUYING_EXCEPTION";

    public static final String ORDER_STATUS_OPERATION_CANCEL = "OPERATION_CANCEL";

    public static final String ORDER_STATUS_AUTO_CANCEL = "AUTO_CANCEL";

    /**
     * CLOSED counts as deletable in canDelete and is reported by isCloseStatus, but it is not one
     * of the cancel states in isCancelStatus.
     */
    public static final String ORDER_STATUS_CLOSED = "CLOSED";

    /**
     * WAITPAY 待付款 PAYING 支付中 PAYED 付款成功 PAYFAILURE 付款失败 ALL NULL
     */
    public static final String ORDER_PAYMENT_STATUS_WAITPAY = "WAITPAY";

    /**
     * WAITPAY 待付款 PAYING 支付中 PAYED 付款成功 PAYFAILURE 付款失败 ALL NULL
     */
    public static final String ORDER_PAYMENT_STATUS_PAYING = "PAYING";

    /**
     * WAITPAY 待付款 PAYING 支付中 PAYED 付款成功 PAYFAILURE 付款失败 ALL NULL
     */
    public static final String ORDER_PAYMENT_STATUS_PAYED = "PAYED";

    /**
     * WAITPAY 待付款 PAYING 支付中 PAYED 付款成功 PAYFAILURE 付款失败 ALL NULL
     */
    public static final String ORDER_PAYMENT_STATUS_PAYFAILURE = "PAYFAILURE";

    /**
     * 订单编号
     */
    public String orderId;

    /**
     * 子订单编号
     */
    public String subOrderId;

    /**
     * 支付订单编号
     */
    public String payOrderId;

    /**
     * 卖家ID
     */
    public long sellerId;

    /**
     * 支付方式
     */
    public String payType;

    /**
     * 支付交易流水号
     */
    public String paySeriesNum;

    /**
     * 支付状态
     */
    public String paymentStatus;

    /**
     * 订单状态
     */
    public String orderStatus;

    /**
     * 下单时间
     */
    public Date createDate;

    /**
     * 更新时间
     */
    public Date modifiedDate;

    /**
     * 付款时间
     */
    public Date paidDate;

    /**
     * 退款时间
     */
    public Date refundDate;

    /**
     * 退款金额
     */
    public BigDecimal refundPrice;

    /**
     * 订单总价
     */
    public BigDecimal totalPrice;

    /**
     * 优惠金额
     */
    public BigDecimal discount;

    /**
     * 订单实际支付金额（总价减优惠）
     */
    public BigDecimal realPrice;

    /**
     * 优惠信息
     */
    public String discountInfo;

    /**
     * 税费
     */
    public BigDecimal taxAmount;

    /**
     * 退款原因
     */
    public String refundReason;

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 用户留言
     */
    public String userMsg;

    /**
     * 其他特征
     */
    public String feature;

    /**
     * 接收人标识
     */
    public long rcvrId;

    /**
     * 接受人状态
     */
    public int rcvrState;

    /**
     * 支付单的商品明细
     */
    public List<OrderGoodsInfo> orderGoodsItemList;

    /**
     * 包裹信息
     */
    public List<OrderPackage> orderPackageItemList;

    /**
     * 动作明细
     */
    public List<LogisticsNode> orderActionTraceItems;

    /**
     * 地址信息
     */
    public OrderAddressInfo orderAddressItem;

    /**
     * 可用优惠券
     */
    public List<OrderCouponInfo> orderCouponItemList;

    /**
     * Fills the order from an Api_ORDER_OrderItem or an Api_ORDER_OrderDetail; any other type gets
     * only the base call. Each list field is replaced with a new list, never appended to, so
     * calling setValue again drops earlier entries.
     */
    @Override
    public void setValue(Object obj) {
        // The base call runs before the typed branches, and the explicit assignments that follow
        // take precedence over it for the same fields.
        super.setValue(obj);

        if (obj instanceof Api_ORDER_OrderItem) {
            Api_ORDER_OrderItem orderItem = (Api_ORDER_OrderItem) obj;
            // gmtCreate, gmtModified and gmtRefund are read as epoch milliseconds. A zero value
            // yields a Date at the epoch, not null, so all three dates are non-null after this
            // branch.
            this.createDate = new Date(orderItem.gmtCreate);
            this.modifiedDate = new Date(orderItem.gmtModified);
            this.refundDate = new Date(orderItem.gmtRefund);
            this.totalPrice = TextFormatUtils.toDecimal(orderItem.totalPrice);
            this.refundPrice = TextFormatUtils.toDecimal(orderItem.refundPrice);
            this.discount = TextFormatUtils.toDecimal(orderItem.discount);
            // realPrice subtracts the raw API values before conversion, e.g. totalPrice 100 and
            // discount 15 give 85; taxAmount plays no part in it.
            this.realPrice = TextFormatUtils.toDecimal(orderItem.totalPrice - orderItem.discount);

            // The goods list is rebuilt from the order's own goods items; a null or empty source
            // gives an empty list, never null.
            List<OrderGoodsInfo> list = new ArrayList<OrderGoodsInfo>();
            if (orderItem.orderGoodsItemList != null && orderItem.orderGoodsItemList.size() > 0) {
                for (Api_ORDER_OrderGoodsItem orderGoodsItem : orderItem.orderGoodsItemList) {
                    OrderGoodsInfo orderGoodsInfo = new OrderGoodsInfo();
                    orderGoodsInfo.setValue(orderGoodsItem);
                    list.add(orderGoodsInfo);
                }
            }
            this.orderGoodsItemList = list;

            // 支持多包裹
            List<OrderPackage> packageList = new ArrayList<OrderPackage>();
            // Each package item is converted by OrderPackage.setValue; getAllGoods later reads
            // goods from these packages rather than from orderGoodsItemList.
            if (orderItem.orderPackageItemList != null && orderItem.orderPackageItemList.size() > 0) {
                for (Api_ORDER_OrderPackageItem orderPackageItem : orderItem.orderPackageItemList) {
                    OrderPackage orderPackage = new OrderPackage();
                    orderPackage.setValue(orderPackageItem);
                    packageList.add(orderPackage);
                }
            }
            this.orderPackageItemList = packageList;

            // 地址信息
            this.orderAddressItem = new OrderAddressInfo();
            // An address object is always created, even when the source address is null, so
            // orderAddressItem is never null after this branch; its contents then depend on the
            // base setValue.
            this.orderAddressItem.setValue(orderItem.orderAddressItem);

            // 优惠券
            List<OrderCouponInfo> couponList = new ArrayList<OrderCouponInfo>();
            // Coupons pass through OrderCouponInfo.setValue; canShareBag later scans this list for
            // the SHAREBAG type.
            if (orderItem.orderCouponItemList != null && orderItem.orderCouponItemList.size() > 0) {
                for (Api_ORDER_OrderCouponItem orderCouponItem : orderItem.orderCouponItemList) {
                    OrderCouponInfo orderCouponInfo = new OrderCouponInfo();
                    orderCouponInfo.setValue(orderCouponItem);
                    couponList.add(orderCouponInfo);
                }
            }
            this.orderCouponItemList = couponList;

        } else if (obj instanceof Api_ORDER_OrderDetail) {
            Api_ORDER_OrderDetail orderDetail = (Api_ORDER_OrderDetail) obj;
            // Recursing with the nested orderItem runs the base call again. When orderItem is an
            // Api_ORDER_OrderItem it also runs the whole summary branch, so money, dates, goods,
            // packages, address and coupons come from the nested item. A null orderItem matches
            // neither branch.
            setValue(orderDetail.orderItem); // 支付单基本信息
            // Trace nodes are built only on the detail path, so an order filled from a plain item
            // keeps whatever orderActionTraceItems held before.
            List<LogisticsNode> list = new ArrayList<LogisticsNode>();
            if (orderDetail.orderActionTraceItemList != null && orderDetail.orderActionTraceItemList.size() > 0) {
                for (Api_ORDER_ActionTraceItem orderActionTraceItem : orderDetail.orderActionTraceItemList) {
                    LogisticsNode logistics = new LogisticsNode();
                    // Each node takes the detail's orderId, uses the operator as its position and,
                    // further down, the status text as its remark.
                    logistics.orderId = orderDetail.orderId;
                    logistics.position = orderActionTraceItem.operator;
                    // 时间格式如 2015/5/8 12:33:18
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    // Parsing uses the device's default time zone. Because the fields are
                    // separated by delimiters, a single-digit month or day still matches MM and
                    // dd.
                    try {
                        Date date = sdf.parse(orderActionTraceItem.gmtHappened);
                        logistics.eventTime = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    logistics.remark = orderActionTraceItem.status;
                    list.add(logistics);
                }

            }
            this.orderActionTraceItems = list;
        }
    }

    /**
     * 获取订单实际状态（显示用）
     * 
     * @return 状态字符串
     */
    public String statusDisplayString() {

        // A null status maps to the same error label as an unrecognised one.
        if (this.orderStatus == null)
            return ResourceUtil.getString(R.string.order_status_error);

        // Matching ignores case, so shipped and SHIPPED give the same label; any code not listed
        // below, including an empty string, falls through to the error label.
        if ("SUBMITED".equalsIgnoreCase(this.orderStatus))      // 已提交
            return ResourceUtil.getString(R.string.order_status_submited);
        else if ("AUTO_CANCEL".equalsIgnoreCase(this.orderStatus))  // 系统取消
            return ResourceUtil.getString(R.string.order_status_auto_cancel);
        else if ("USER_CANCEL".equalsIgnoreCase(this.orderStatus))  // 用户取消
            return ResourceUtil.getString(R.string.order_status_user_cancel);
        else if ("OPERATION_CANCEL".equalsIgnoreCase(this.orderStatus)) // 后台操作取消
            return ResourceUtil.getString(R.string.order_status_operation_cancel);
        else if ("AUDITING".equalsIgnoreCase(this.orderStatus)) // 后台审核
            return ResourceUtil.getString(R.string.order_status_auditing);
        else if ("BUYING".equalsIgnoreCase(this.orderStatus))   // 购买中
            return ResourceUtil.getString(R.string.order_status_buying);
        else if ("BUYING_EXCEPTION".equalsIgnoreCase(this.orderStatus))     // 购买异常
            return ResourceUtil.getString(R.string.order_status_buying_exception);
        else if ("WAIT_SHIPPING".equalsIgnoreCase(this.orderStatus))    // 等待发货
            return ResourceUtil.getString(R.string.order_status_wait_shipping);
        else if ("SHIPPING".equalsIgnoreCase(this.orderStatus))     // 发货中
            return ResourceUtil.getString(R.string.order_status_shipping);
        else if ("SHIPPED".equalsIgnoreCase(this.orderStatus))     //　已发货
            return ResourceUtil.getString(R.string.order_status_shipped);
        else if ("COMPLETED".equalsIgnoreCase(this.orderStatus))    // 已完成
            return ResourceUtil.getString(R.string.order_status_completed);
        else if ("AUTO_COMPLETED".equalsIgnoreCase(this.orderStatus))   // 自动完成
            return ResourceUtil.getString(R.string.order_status_auto_completed);
        else if ("CONSIGNED".equalsIgnoreCase(this.orderStatus))
            return ResourceUtil.getString(R.string.order_status_consigned);
        else if ("RECEIPTED".equalsIgnoreCase(this.orderStatus))    // 已签收
            return ResourceUtil.getString(R.string.order_status_receipted);
        else if ("CLOSED".equalsIgnoreCase(this.orderStatus))       // 已关闭
            return ResourceUtil.getString(R.string.order_status_close);
        else
            return ResourceUtil.getString(R.string.order_status_error);
    }

    /**
     * 判断订单是否能进行分享红包操作（可以用优惠券判断）
     * 
     * @return 可分享 true，不可分享 false
     */
    public boolean canShareBag() {

        // Returns true at the first coupon whose couponType equals SHAREBAG exactly, with case
        // mattering; a null or empty coupon list gives false.
        boolean bRet = false;
        if ((this.orderCouponItemList != null)) {

            for (OrderCouponInfo oci : this.orderCouponItemList) {
                if ((null != oci.couponType) && ("SHAREBAG".equals(oci.couponType))) {
                    bRet = true;
                    break;
                }
            }
        }

        return bRet;
    }

    /**
     * 是否能取消
     */
    public boolean canCancel() {
        // Cancelling is offered only while the status is SUBMITED or AUDITING; a null or any other
        // status gives false.
        boolean bRet = false;
        if (null != this.orderStatus) {
            if (ORDER_STATUS_SUBMITED.equals(this.orderStatus)
                    || ORDER_STATUS_AUDITING.equals(this.orderStatus)) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 是否可以删除订单
     * 
     * @return 可删除返回true
     */
    public boolean canDelete() {
        // Deletion is allowed for CLOSED and the three cancel codes, that is, the isCancelStatus
        // set plus CLOSED.
        boolean bRet = false;
        if (null != this.orderStatus) {
            if (ORDER_STATUS_CLOSED.equals(this.orderStatus)
                    || ORDER_STATUS_AUTO_CANCEL.equals(this.orderStatus)
                    || ORDER_STATUS_USER_CANCEL.equals(this.orderStatus)
                    || ORDER_STATUS_OPERATION_CANCEL.equals(this.orderStatus)) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 是否可以签收
     */
    public boolean needReceipt() {
        // True for CONSIGNED and SHIPPED. An order that is already signed for returns false.
        boolean bRet = false;
        if (null != this.orderStatus) {
            if (ORDER_STATUS_CONSIGNED.equals(this.orderStatus)
                    || ORDER_STATUS_SHIPPED.equals(this.orderStatus)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 是否可以去支付
     * 
     */
    public boolean needPay() {
        boolean bRet = false;
        if (null != this.orderStatus) {
            // Payment is offered only for SUBMITED, so an AUDITING order can be cancelled but not
            // paid.
            if (ORDER_STATUS_SUBMITED.equals(this.orderStatus)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 是否是取消状态
     * 
     */
    public boolean isCancelStatus() {
        boolean bRet = false;
        if (null != this.orderStatus) {
            // Covers AUTO_CANCEL, USER_CANCEL and OPERATION_CANCEL; CLOSED is reported separately
            // by isCloseStatus.
            if (ORDER_STATUS_AUTO_CANCEL.equals(this.orderStatus)
                    || ORDER_STATUS_USER_CANCEL.equals(this.orderStatus)
                    || ORDER_STATUS_OPERATION_CANCEL.equals(this.orderStatus)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 是否完成订单
     */
    public boolean isCompletedStatus() {
        boolean bRet = false;
        if (null != this.orderStatus) {
            // True for AUTO_COMPLETED or COMPLETED; RECEIPTED does not count as completed here and
            // has its own check.
            if (ORDER_STATUS_AUTO_COMPLETED.equals(this.orderStatus)
                    || ORDER_STATUS_AUTO_COMPLETED.equals(this.orderStatus)
                    || ORDER_STATUS_COMPLETED.equals(this.orderStatus)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 是否是已关闭状态
     * 
     */
    public boolean isCloseStatus() {
        boolean bRet = false;
        if (null != this.orderStatus) {
            if (ORDER_STATUS_CLOSED.equals(this.orderStatus)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 是否是已签收状态
     */
    public boolean isReceiptedStatus() {
        boolean bRet = false;
        if (null != this.orderStatus) {
            if (ORDER_STATUS_RECEIPTED.equals(this.orderStatus)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 是否可以重新支付
     * 
     * @return 可以重新支付  true，不可以重新支付  false
     */
    public boolean canRepay() {
        boolean bRet = false;
        if (null != this.orderStatus) {
            // For any non-null status the result is the inverse of canCancel: CLOSED, SHIPPED or
            // an unknown code gives true, while SUBMITED and AUDITING give false. A null status
            // gives false.
            if ( !(ORDER_STATUS_SUBMITED.equals(this.orderStatus)
                    || ORDER_STATUS_AUDITING.equals(this.orderStatus))) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 获取所有包裹中的商品
     * 
     * @return 商品列表
     */
    public List<OrderGoodsInfo> getAllGoods() {
        // Builds a new list on each call from the packages in their order, skipping packages whose
        // goods list is null. The elements are the same OrderGoodsInfo objects the packages hold,
        // and the order-level orderGoodsItemList is not consulted.
        List<OrderGoodsInfo> list = new ArrayList<OrderGoodsInfo>();

        if (null != this.orderPackageItemList) {
            for (OrderPackage opk : this.orderPackageItemList) {
                if (null != opk.orderGoodsItemList) {
                    list.addAll(opk.orderGoodsItemList);
                }
            }
        }
        return list;
    }
}
