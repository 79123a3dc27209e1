/*
 * Shows a paged list of orders filtered by the "order_status" argument, gives each order its own
 * action listeners, and keeps the list in step with order events from the EventBus.
 * onFirstViewCreated registers one receiver for six event names and loads page 1;
 * OrderListPageTask receives each page together with the showProgress and clearBeforeAdd flags.
 * buildItems turns the orders list into rows (an optional tip, spacers, one row per order, a
 * footer) and passes them to setData. onOrderNotification edits the local orders for cancel,
 * delete and receipt events, or starts a comment-status request, and then rebuilds the rows;
 * needRefresh postpones a reload until onResumePage.
 */
package com.alrarix.m.app.modules.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.order.OrderListItemEntity;
import com.alrarix.m.app.view.order.OrderTipMessageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseListFragment {
    /**
     * Cached status filter, filled on first use by getOrderStatus.
     */
    String orderStatus;
    private List items = new ArrayList();

    /**
     * onRefreshComplete asks for the page after this one.
     */
    int currentPage;
    /**
     * Set when a reload has to wait; onResumePage checks it and updateLastRefreshTime clears it.
     */
    boolean needRefresh;
    /**
     * Orders requested per page.
     */
    private int pageSize = 10;
    /**
     * Payment filter sent with every page request; it holds the same "NULL" literal that
     * buildItems compares the status category with.
     */
    String searchOrderPaymentStatus = "NULL";
    
    List orders = new ArrayList();
    
    /**
     * Built once per fragment with wrapClick, so no analytics event name is attached.
     */
    View.OnClickListener reloadListener = ListenerWrappers.wrapClick(new OrderListReloadClickListener(this));

    /**
     * Reads the argument once and caches it. With no arguments or no key the field stays null, an
     * empty string is returned, and the next call tries again.
     */
    final String getOrderStatus() {
        if (orderStatus == null) {
            final Bundle arguments = getArguments();
            if (arguments != null) {
                orderStatus = arguments.getString("order_status");
            }
        }
        return StringUtil.nullToEmpty(orderStatus);
    }

    /**
     * Rebuilds every row from orders. A tip row takes the place of the first spacer only on the
     * "NULL" and "WAIT_COMMENT" categories, when the config enable value is positive and the
     * warning text is not empty. With zero orders only the footer is added, so no tip appears
     * either.
     */
    final void buildItems() {
        items.clear();
        if (orders != null) {
            items.clear();

            final SectionEntity sectionEntity = new SectionEntity();

            OrderTipMessageEntity tipMessageEntity = null;
            String category = getOrderStatus();
            if ("NULL".equals(category) || "WAIT_COMMENT".equals(category)) {
                String warning = ConfigManager.getInstance().getSubInfoValue("ordercommentreturnintegral", "warininginfo");
                long enable = ConfigManager.getInstance().getEnable("ordercommentreturnintegral");
                if (enable > 0 && warning.length() > 0) {
                    tipMessageEntity = new OrderTipMessageEntity();
                    tipMessageEntity.tipMessage = warning;
                    tipMessageEntity.highlighted = true;
                }
            }
            
            // With a tip and 3 orders the rows are: tip, order1, spacer, order2, spacer, order3,
            // footer.
            boolean first = true;
            for (Order mOrder : (List<Order>) orders) {
                if (first) {
                    first = false;
                    if (tipMessageEntity != null) {
                        items.add(tipMessageEntity);
                    } else {
                        items.add(sectionEntity);
                    }
                } else {
                    items.add(sectionEntity);
                }
                
                // Each row gets nine wrapped listeners, all bound to its own order and each with
                // its own analytics event name.
                final OrderListItemEntity itemEntity = new OrderListItemEntity();
                final Order order = mOrder;
                itemEntity.order = order;
                itemEntity.payListener   = ListenerWrappers.wrapClickWithHandler(new OrderListCommentClickListener(this, order), Analytics.getInstance(), "OListPay");
                itemEntity.cancelListener = ListenerWrappers.wrapClickWithHandler(new OrderListDetailClickListener(this, order), Analytics.getInstance(), "OListCancel");
                itemEntity.receiptListener = ListenerWrappers.wrapClickWithHandler(new OrderListTrackClickListener(this, order), Analytics.getInstance(), "OListConfirmReceipted");
                itemEntity.rebuyListener = ListenerWrappers.wrapClickWithHandler(new OrderListPayClickListener(this, order), Analytics.getInstance(), "OListRebug");
                itemEntity.removeListener = ListenerWrappers.wrapClickWithHandler(new OrderListOperationFClickListener(this, order), Analytics.getInstance(), "OListDeleted");                                
                
                itemEntity.shareBagListener = ListenerWrappers.wrapClickWithHandler(new OrderListOperationIClickListener(this, order), Analytics.getInstance(), "OListShareBag");
                itemEntity.commentListener = ListenerWrappers.wrapClickWithHandler(new OrderListOperationJClickListener(this, order), Analytics.getInstance(), "OListComment");
                itemEntity.appendCommentListener = ListenerWrappers.wrapClickWithHandler(new OrderListOperationKClickListener(this, order), Analytics.getInstance(), "OListAppendComment");
                itemEntity.viewCommentListener = ListenerWrappers.wrapClickWithHandler(new OrderListOperationLClickListener(this, order), Analytics.getInstance(), "OListViewComment");
                items.add(itemEntity);
            }
            final SectionEntity footerEntity = new SectionEntity();
            footerEntity.topPadding = 8;
            items.add(footerEntity);
            
            setData(items);
        }
    }
    /**
     * OrderBiz gets the status filter, payment filter, page and page size; the progress and clear
     * flags travel only in OrderListPageTask.
     */
    void loadOrders(int page, Boolean showProgress, Boolean clearBeforeAdd) {
        OrderBiz.loadOrderList(getOrderStatus(), searchOrderPaymentStatus, page, pageSize, new OrderListPageTask(this, showProgress, clearBeforeAdd, page));
	}

    /**
     * This method, openCommentAgain and openCommentStatus all open the same comment page with the
     * same extras.
     */
    final void openComment(final Order mOrder) {
        openCommentPage(mOrder);
    }
    final void openCommentAgain(final Order mOrder) {
        openCommentPage(mOrder);
    }
    final void openCommentStatus(final Order mOrder) {
        openCommentPage(mOrder);
    }
    private void openCommentPage(final Order mOrder) {
        HashMap extras = new HashMap();
        extras.put("orderid", mOrder.orderId);
        extras.put("orderpackages", mOrder.orderPackageItemList);
        extras.put("order_status", mOrder.orderStatus);
        Navigator.getInstance().openWithParams(getActivity(), "commentgoods", extras);
    }
    
    /**
     * Clears the deferred-reload flag and requests page 1 with progress shown and the clear flag
     * set.
     */
    protected void updateLastRefreshTime() {    	
        needRefresh = false;
        loadOrders(1, true, true);

    }

    /**
     * Linear search by orderId that returns the first match; it returns null for a null list, an
     * empty id or no match, and never compares subOrderId.
     */
    protected Order findOrder(String orderId) {
        if (orders != null && !TextUtils.isEmpty(orderId)) {
            for (Order mOrder : (List<Order>) orders) {
                final Order order = mOrder;
                if (orderId.equals(order.orderId)) {
                    return order;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Only order rows open the detail page; the tip, spacer and footer rows do nothing on click. A
     * null subOrderId is sent as an empty string.
     */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        final ItemSpec child = (ItemSpec) items.get(position);
        if (child instanceof OrderListItemEntity) {
            final OrderListItemEntity itemChild = (OrderListItemEntity) child;
            HashMap extras = new HashMap();
            Order order = itemChild.order;
            extras.put("orderid", order.orderId);
            extras.put("suborderid", order.subOrderId != null ? order.subOrderId : "");
            extras.put("order", order);
            Navigator.getInstance().openWithParams(getActivity(), "orderdetail", extras);
        }
    }

    @Override
    protected void onRefreshStart(PullToRefreshListView view) {
        super.onRefreshStart(view);
        updateLastRefreshTime();
    }

    protected void confirmCancel(final Order mOrder) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.order_cancel_tip), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new OrderListCancelConfirmListener(this, mOrder));
    }
    /**
     * Does nothing when there is no list or no order id.
     */
    protected void onOrderNotification(String orderId, String type) {
        if (orders == null || TextUtils.isEmpty(orderId) || orderId == null) {
            return;
        }
        Order order = findOrder(orderId);
        // For an order not in the list, only a receipt event on the WAIT_COMMENT tab reloads the
        // whole list; every other case returns.
        if (order == null) {
            if ("kNotificationOrderReceipt".equals(type)) {
                if (getOrderStatus().equals("WAIT_COMMENT")) {
                    this.updateLastRefreshTime();
                }
            }
            return;
        }

        // A delete event removes the order whatever the tab.
        if (order != null && "kNotificationOrderDeleted".equals(type)) {
            orders.remove(order);
        } else if ("kNotificationOrderCancel".equals(type)) {
        	order.orderStatus = "USER_CANCEL";
            if (getOrderStatus().equals("SUBMITED") || getOrderStatus().equals("WAIT_SHIPPING")) {
                orders.remove(order);
            }
        } else if ("kNotificationOrderReceipt".equals(type)) {
        	order.orderStatus = "COMPLETED";
            if (getOrderStatus().equals("SHIPPING")) {
                orders.remove(order);
            } else if (getOrderStatus().equals("WAIT_COMMENT")) {
            	this.needRefresh = true;
            	return;
            }
        } else if ("NotificationCommentedGoods".equals(type)) {
            if (order.commentStatus != 0 &&
            		order.commentStatus != 1) {
            	return;
            }
            boolean notRated = order.commentStatus != 0 ? false : true;
            OrderBiz.loadComment(orderId, new OrderCommentStatusTask(this, notRated, order));
            return;
        }
        buildItems();
        // When the last order has been removed, the empty prompt is shown and page 1 is requested
        // again.
        if (orders.size() > 0) {
            hideEmptyPrompt();
        } else {
            showEmptyPrompt(ListenerWrappers.wrapClick(new OrderListRetryClickListener(this)));
            this.updateLastRefreshTime();
        }
    }
    
    /**
     * After each refresh completes, the page after currentPage is requested with progress shown
     * and without clearing.
     */
    @Override
    protected void onRefreshComplete(PullToRefreshListView view) {
        super.onRefreshComplete(view);
        loadOrders(currentPage + 1, true, false);
    }
    /**
     * Checks paid status first; OrderCancelTask is built with this fragment and the order.
     */
    protected void cancelOrder(final Order mOrder) {
        final OrderCancelTask task = new OrderCancelTask(this, mOrder);
        OrderBiz.loadPaidStatus(mOrder.orderId, task);
    }
    /**
     * Builds the same extras as the detail page, except that backidentifier is the fixed value
     * "orderlist"; recid is added only when the order has an address.
     */
    protected void gotoPay(final Order mOrder) {
        HashMap extras = new HashMap();
        extras.put("orderid", mOrder.orderId);
        extras.put("order", mOrder);
        if (mOrder.orderAddressItem != null) {
            extras.put("recid", Long.toString(mOrder.orderAddressItem.addrId));
        }
        extras.put("backidentifier", "orderlist");
        extras.put("showordersuccess", "true");

        Navigator.getInstance().openWithParams(getActivity(), "gotopay", extras);
    }

    /**
     * One receiver handles all six event names, and onDestroyPage unregisters them together. Page
     * 1 is loaded only after registration.
     */
    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();
        OrderListBroadcastReceiver receiver = new OrderListBroadcastReceiver(this);
        EventBus.getInstance().register(this, "kNotificationOrderCancel", receiver);
        EventBus.getInstance().register(this, "kNotificationOrderDeleted", receiver);
        EventBus.getInstance().register(this, "kNotificationOrderReceipt", receiver);
        EventBus.getInstance().register(this, "kNotificationOrderPaid", receiver);
        
        EventBus.getInstance().register(this, "NotificationOrderRefresh", receiver);
        EventBus.getInstance().register(this, "NotificationCommentedGoods", receiver);

        loadOrders(1, true, true);
    }

    protected void confirmReceipt(final Order mOrder) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.order_receipt_tip), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new OrderListReceiptConfirmListener(this, mOrder));
    }
    /**
     * Checks refund status using the sub-order id, or the order id when subOrderId is null or
     * empty.
     */
    protected void receiveOrder(final Order mOrder) {
        final OrderReceiptTask task = new OrderReceiptTask(this, mOrder);
        String id = mOrder.subOrderId;
        if (TextUtils.isEmpty(id)) id = mOrder.orderId;
        OrderBiz.loadRefundStatus(id, task);
    }
    
    /**
     * Carries out a reload that a receipt event on the WAIT_COMMENT tab postponed.
     */
    @Override
	public void onResumePage() {
		super.onResumePage();
		if (this.needRefresh) {
			updateLastRefreshTime();
		}
	}

    protected void confirmDelete(final Order mOrder) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.order_remove_tip), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new OrderListDeleteConfirmListener(this, mOrder));
    }
    /**
     * The delete request goes through OrderBiz.checkValue with the order id, and OrderDeleteTask
     * receives the result.
     */
    protected void deleteOrder(final Order mOrder) {
        final OrderDeleteTask task = new OrderDeleteTask(this, mOrder);
        OrderBiz.checkValue(mOrder.orderId, task);
    }
    
    /**
     * Sends every good of the order to loadSaleItems; OrderCartAddTask is given only the fragment.
     */
    protected void rebuyOrder(final Order mOrder) {
        final OrderCartAddTask task = new OrderCartAddTask(this);
        OrderBiz.loadSaleItems(mOrder.getAllGoods(), task);
    }
    
    /**
     * Uses the code of the first SHAREBAG coupon and returns without navigating when there is none
     * or its code is empty; _src is the signed-in user id as a decimal string.
     */
    protected void shareBag(final Order mOrder) {
    	long myid = UserSession.getInstance().getUserId();
    	
    	String packageID = null;
    	if (mOrder.orderCouponItemList != null && mOrder.orderCouponItemList.size() > 0) {
    		for (Object item : mOrder.orderCouponItemList) {
    			CouponInfo coupon = (CouponInfo) item;
    			if ("SHAREBAG".equals(coupon.couponType)) {
    				packageID = coupon.code;
    				break;
    			}
    		}
    	}
    	
    	if (TextUtils.isEmpty(packageID)) {
    		return; // nothing happen
    	}
    	
        HashMap extras = new HashMap();
        extras.put("id", packageID);
        extras.put("_src", Long.toString(myid));
        Navigator.getInstance().openWithParams(getActivity(), "luckymoneyshare", extras);
    }
    
    /**
     * Drops every EventBus registration keyed by this fragment before the base class tears the
     * page down.
     */
    @Override
    public void onDestroyPage() {
        EventBus.getInstance().unregister(this);
        super.onDestroyPage();
    }

    /**
     * Unlike the detail page, this page makes the navigation bar visible and does not set a title
     * here.
     */
    @Override
    protected void initViews() {
    	super.initViews();
    	super.setNavBarVisible(true);
    }
}
