/*
 * Models one shipment package of an order. After the base class's setValue runs, setValue converts
 * a model OrderPackageItem's goods into OrderGoods and its action trace records into
 * LogisticsEvent objects. The status field holds the same codes as Order's ORDER_STATUS_
 * constants, and allowComment, allowRefundTax and statusDisplayString read it to answer
 * per-package questions and produce display text.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.FieldCopyEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderPackage extends FieldCopyEntity{
	public String packageNo;
	/**
	 * Holds one of Order's ORDER_STATUS_ codes; Order.canComment checks it for RECEIPTED to allow
	 * comments on a partly received order.
	 */
	public String status;
	public String shippingWarehouse;
	public String transporterName;
	public String transporterDesc;
	public int totalNum;
    public String shippingTime;
    public String logisticsNo;
    /**
     * allowRefundTax requires this to be above zero.
     */
    public int needTaxRefund;

    public RefundTaxInfo refundTaxInfo;

	public List<OrderGoods> orderGoodsItemList;
	public List<LogisticsEvent> actionTraceItemList;

	@Override
    public void setValue(Object obj) {
        super.setValue(obj);

		if(obj instanceof com.alrarix.m.app.model.OrderPackageItem)
		{
            com.alrarix.m.app.model.OrderPackageItem orderPackageItem = (com.alrarix.m.app.model.OrderPackageItem)obj;

            // A null goods source leaves an empty list, never null; each record is converted by
            // OrderGoods.setValue.
            List orderGoodsItems = new ArrayList();
            if(null != orderPackageItem.orderGoodsItemList){
                for (com.alrarix.m.app.model.OrderGoodsItem operationRecord:(List<com.alrarix.m.app.model.OrderGoodsItem>) orderPackageItem.orderGoodsItemList){
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.setValue(operationRecord);
                    orderGoodsItems.add(orderGoods);
                }
            }
            orderGoodsItemList = orderGoodsItems;

            List orderActionTraceItems = new ArrayList();
            if(null != orderPackageItem.actionTraceItemList)
            {
                for (com.alrarix.m.app.model.OperationRecord operationRecord:(List<com.alrarix.m.app.model.OperationRecord>) orderPackageItem.actionTraceItemList){
                    // Records with an empty status are skipped, and unlike Order's trace
                    // conversion, no orderId is stamped on the event.
                    if(!TextUtils.isEmpty(operationRecord.status)){
                        LogisticsEvent logisticsEvent = new LogisticsEvent();
                        logisticsEvent.position = operationRecord.operator;
                        //兼容 yyyy/MM/dd 和 yyyy-MM-dd 两种时间格式
                        SimpleDateFormat simpleDateFormat;
                        // A slash in gmtHappened selects the yyyy/MM/dd pattern, otherwise the
                        // dash pattern is used; gmtHappened must be non-null.
                        if(operationRecord.gmtHappened.contains("/")){
                            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        }else{
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        }
                        // On a parse failure the stack trace is printed, eventTime is left unset
                        // and the event is still added.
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

            actionTraceItemList = orderActionTraceItems;

		}
	}

    /**
     * Case-sensitive and limited to RECEIPTED, COMPLETED and AUTO_COMPLETED; SHIPPED and CONSIGNED
     * packages return false.
     */
    public boolean allowComment() {
        if (Order.ORDER_STATUS_RECEIPTED.equals(status) ||
                Order.ORDER_STATUS_COMPLETED.equals(status) ||
                Order.ORDER_STATUS_AUTO_COMPLETED.equals(status)) {
            return true;
        }
        return false;
    }

    /**
     * Needs both a status of CONSIGNED, RECEIPTED, COMPLETED or AUTO_COMPLETED, matched ignoring
     * case, and needTaxRefund above zero. A consigned package with needTaxRefund 0 gives false;
     * with 1 it gives true.
     */
    public boolean allowRefundTax() {
        boolean allowRefundTax = false;
        if (Order.ORDER_STATUS_CONSIGNED.equalsIgnoreCase(status) ||
                Order.ORDER_STATUS_RECEIPTED.equalsIgnoreCase(status) ||
                Order.ORDER_STATUS_COMPLETED.equalsIgnoreCase(status) ||
                Order.ORDER_STATUS_AUTO_COMPLETED.equalsIgnoreCase(status)) {
            allowRefundTax = true;
        }

        allowRefundTax = allowRefundTax && (needTaxRefund > 0);

        return allowRefundTax;
    }

    /**
     * Uses the same case-insensitive mapping as Order.statusDisplayString, except that an
     * unmatched non-null status is returned as its raw code. Only null gives the error text.
     */
    public String statusDisplayString()
    {
        if(null == this.status)
        {
            return ResourceUtil.getString(R.string.order_status_error);
        }
        else if((Order.ORDER_STATUS_SUBMITED).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_submited);
        }
        else if((Order.ORDER_STATUS_AUTO_CANCEL).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_auto_cancel);
        }
        else if((Order.ORDER_STATUS_USER_CANCEL).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_user_cancel);
        }
        else if((Order.ORDER_STATUS_OPERATION_CANCEL).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_operation_cancel);
        }
        else if((Order.ORDER_STATUS_AUDITING).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_auditing);
        }
        else if((Order.ORDER_STATUS_BUYING).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_buying);
        }
        else if((Order.ORDER_STATUS_BUYING_EXCEPTION).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_buying_exception);
        }
        else if((Order.ORDER_STATUS_WAIT_SHIPPING).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_wait_shipping);
        }
        else if((Order.ORDER_STATUS_SHIPPING).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_shipping);
        }
        else if((Order.ORDER_STATUS_SHIPPED).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_shipped);
        }
        else if((Order.ORDER_STATUS_COMPLETED).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_completed);
        }
        else if((Order.ORDER_STATUS_AUTO_COMPLETED).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_auto_completed);
        }
        else if((Order.ORDER_STATUS_CONSIGNED).equalsIgnoreCase(this.status))
        {
            return ResourceUtil.getString(R.string.order_status_consigned);
        }
        else if((Order.ORDER_STATUS_RECEIPTED).equalsIgnoreCase(this.status)){
        	return ResourceUtil.getString(R.string.order_status_receipted);
        }
        else if((Order.ORDER_STATUS_CLOSED).equalsIgnoreCase(this.status)){
        	return ResourceUtil.getString(R.string.order_status_close);
        }
        return this.status;
    }
}
