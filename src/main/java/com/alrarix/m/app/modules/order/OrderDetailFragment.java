/*
 * Shows one order's details as a list of row entities, with a bottom bar of up to three action
 * buttons. onFirstViewCreated reads the order id from the fragment arguments, and initViews then
 * inflates the bottom bar and requests the detail from OrderBiz through OrderDetailLoadTask;
 * pull-to-refresh repeats that request. updateLastRefreshTime rebuilds the shared items list from
 * the order field in a fixed order (status, address, packages, price info, footer) and then
 * rebuilds the buttons. The action methods each take an Order and do one of three things: show a
 * confirm dialog, start an OrderBiz request with a task object built with this fragment, or open a
 * page through Navigator.
 */
package com.alrarix.m.app.modules.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.deliveryaddr.DeliveryAddrEntity;
import com.alrarix.m.app.view.order.GoodsPriceEntity;
import com.alrarix.m.app.view.order.OrderDetailPackageEntity;
import com.alrarix.m.app.view.order.WaitpayEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailFragment extends BaseListFragment {
    /**
     * Comes from the "orderid" argument and falls back to "suborderid" when it is null or empty;
     * if it is still empty, initViews leaves the page.
     */
    private String orderId;
    private String subOrderId;
    /**
     * The order currently shown; each add*Item method and updateBottomButtons does nothing while
     * it is null.
     */
    Order order;
    
    /**
     * Rows passed to setData; onItemClick indexes this list by list position, so it must stay in
     * the same order as the rows on screen.
     */
    private List items = new ArrayList();
    
    /**
     * Inflated in initViews; bottomBtn2 gets the last collected action, bottomBtn1 the one before
     * it and bottomBtn0 the one before that, and all of them stay null if initViews goes back
     * early.
     */
    private View bottomView;
    private TextView bottomBtn0;
    private TextView bottomBtn1;
    private TextView bottomBtn2;

    /**
     * Clears and rebuilds every row, so repeated calls give the same list rather than duplicates.
     * With a null order only the footer section is added and the bottom bar is left as it was.
     */
    final void updateLastRefreshTime() {
        items.clear();
        addStatusItem();
        addAddressItem();
        addPackageItems();
        addOrderInfoItem();

        final SectionEntity footerEntity = new SectionEntity();
        items.add(footerEntity);
        setData(items);
        
        updateBottomButtons();
    }
    
    /**
     * A countdown row appears only while payment is WAITPAY and the order status is SUBMITED;
     * every other state, including null statuses turned into empty strings, gets a plain section
     * spacer.
     */
    private void addStatusItem() {
        if (order != null) {
            final String mOrderId = orderId;
            
            String paymentStatus = StringUtil.nullToEmpty(order.paymentStatus);
            String orderStatus = StringUtil.nullToEmpty(order.orderStatus);
            if ("WAITPAY".equals(paymentStatus) && "SUBMITED".equals(orderStatus)) {
                WaitpayEntity itemEntity = new WaitpayEntity();
                // The tag must match the one onDestroyPage unregisters, so each fragment instance
                // has its own periodic task.
                itemEntity.timerTag = "order_detail" + hashCode();
                itemEntity.orderNo = order.orderId;
                itemEntity.deadlineMillis = order.gmtEnd;
                // The timeout callback gets the id captured when the row was built.
                itemEntity.timeoutCallback = new OrderReloadListener(this, mOrderId);
                
                items.add(itemEntity);
            } else {
                items.add(new SectionEntity());
            }
        }
    }
    private void addOrderInfoItem() {
        if (order != null) {
            items.add(new SectionEntity());
            
            GoodsPriceEntity itemEntity = new GoodsPriceEntity();
            itemEntity.priceInfo = order;
            items.add(itemEntity);
        }
    }
    /**
     * Adds a spacer before each package row, reusing one spacer instance throughout.
     */
    private void addPackageItems() {
        if (order != null && order.orderPackageItemList != null) {
            long packageNum = order.orderPackageItemList.size();
            final SectionEntity sectionEntity = new SectionEntity();
            for (int i = 0; i < packageNum; i++) {
                items.add(sectionEntity);
                
                final OrderPackage pkg = (OrderPackage) order.orderPackageItemList.get(i);
                final OrderDetailPackageEntity entity = new OrderDetailPackageEntity();
                // Rows start expanded only when there are several packages: with 3 packages all
                // three rows get expanded = true, and with 1 package it is false.
                entity.expanded = (packageNum > 1);
                entity.index = i;
                // Uses orderId unless it is null; because onFirstViewCreated already copies
                // subOrderId into an empty orderId, the fallback only applies when both are null.
                entity.packageCode = (orderId == null) ? subOrderId : orderId;
                entity.deliveryInfo = pkg;
                entity.callback = new OrderItemActionListener(this);
                items.add(entity);
            }
        }
    }
    private void addAddressItem() {
        // Without an address no address row is added; when one is present it is always marked as
        // default on this page.
        if (order != null && order.orderAddressItem != null) {
            DeliveryAddrEntity itemEntity = new DeliveryAddrEntity();
            itemEntity.addressInfo = order.orderAddressItem;
            itemEntity.isDefault = true;
            items.add(itemEntity);
        }
    }
    /**
     * Collects titles and listeners in two parallel lists, always in the same priority order:
     * delete, cancel, rebuy (only when the cart is enabled), share bag, one comment variant,
     * confirm receipt, pay. Only the last three collected are shown. Each listener is wrapped
     * together with Analytics and its own event name.
     */
    private void updateBottomButtons() {
        if (order != null) {
            List titles = new ArrayList();
            List listeners = new ArrayList();
            
            if (order.canDelete()) {
                titles.add(ResourceUtil.getString(R.string.order_delete_btn));
                listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderPackageClickListener(this, order), Analytics.getInstance(), "ODetailDeleted"));
            }
            if (order.canCancel()) {
                titles.add(ResourceUtil.getString(R.string.cancel_order));
                listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderDetailPrimaryClick(this, order), Analytics.getInstance(), "ODetailCancel"));
            }
            if (ShoppingCartManager.getInstance().isCartEnabled()) {
                if (order.canRepay()) {
                    titles.add(ResourceUtil.getString(R.string.order_again_bug));
                    listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderDetailSecondaryClick(this, order), Analytics.getInstance(), "ODetailRebug"));
                }
            }
            if (order.canShareBag()) {
                titles.add(ResourceUtil.getString(R.string.packet_share_title));
                listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderDetailOperationOneClickListener(this, order), Analytics.getInstance(), "ODetailShareBag"));
            }
            if (order.canComment()) {
                // commentStatus 1 gives the follow-up comment title, 2 gives the view-comment
                // title, and any other value, 0 included, gives the write-comment title.
                if (order.commentStatus == 1) {
                    titles.add(ResourceUtil.getString(R.string.order_recomment));
                    listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderDetailOperationTwoClickListener(this, order), Analytics.getInstance(), "ODetailAppendComment"));
                } else if (order.commentStatus == 2) {
                    titles.add(ResourceUtil.getString(R.string.order_view_comment));
                    listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderPayClickListener(this, order), Analytics.getInstance(), "ODetailViewComment"));
                } else {
                    titles.add(ResourceUtil.getString(R.string.order_send_comment));
                    listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderPayRetryClickListener(this, order), Analytics.getInstance(), "ODetailComment"));
                }
            }
            if (order.needReceipt()) {
                titles.add(ResourceUtil.getString(R.string.order_need_receipt));
                listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderRemindClickListener(this, order), Analytics.getInstance(), "ODetailConfirmReceipted"));
            }
            if (order.needPay()) {
                titles.add(ResourceUtil.getString(R.string.order_need_pay));
                listeners.add(ListenerWrappers.wrapClickWithHandler(new OrderCancelClickListener(this, order), Analytics.getInstance(), "ODetailPay"));
            }                                   
            
            // All three buttons are hidden first, so a refresh that yields fewer actions does not
            // leave buttons from an earlier order visible.
            bottomBtn0.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.GONE);
            bottomBtn2.setVisibility(View.GONE);
            
            // The last collected action goes to the rightmost button, earlier ones fill leftwards
            int titleNum = titles.size();
            // With five actions (delete, cancel, rebuy, share bag, pay), bottomBtn2 shows pay,
            // bottomBtn1 shows share bag, bottomBtn0 shows rebuy, and delete and cancel get no
            // button.
            if (titleNum > 0) {
                bottomBtn2.setVisibility(View.VISIBLE);
                String title0 = (String) titles.get(titleNum - 1);
                View.OnClickListener listener0 = (View.OnClickListener) listeners.get(titleNum - 1);
                bottomBtn2.setText(title0);
                bottomBtn2.setOnClickListener(listener0);
                
                // The rightmost button turns red only when its title text equals the pay,
                // confirm-receipt or one of the three comment strings; the check compares resolved
                // text, not which listener was added.
                if (ResourceUtil.getString(R.string.order_need_pay).equals(title0)
                        || ResourceUtil.getString(R.string.order_need_receipt).equals(title0)
                        || ResourceUtil.getString(R.string.order_recomment).equals(title0)
                        || ResourceUtil.getString(R.string.order_view_comment).equals(title0)
                        || ResourceUtil.getString(R.string.order_send_comment).equals(title0)) {
                    bottomBtn2.setTextColor(ResourceUtil.getColor(R.color.white));
                    bottomBtn2.setBackgroundResource(R.drawable.red_circle_bg);
                } else {
                    bottomBtn2.setTextColor(ResourceUtil.getColor(R.color.normal_text));
                    bottomBtn2.setBackgroundResource(R.drawable.grey_circle_bg);
                }
            }
            
            // The middle and left buttons always use the grey style, whatever their action.
            if (titleNum > 1) {
                String title1 = (String) titles.get(titleNum - 2);
                View.OnClickListener listener1 = (View.OnClickListener) listeners.get(titleNum - 2);
                bottomBtn1.setVisibility(View.VISIBLE);
                bottomBtn1.setText(title1);
                bottomBtn1.setOnClickListener(listener1);
                bottomBtn1.setTextColor(ResourceUtil.getColor(R.color.normal_text));
                bottomBtn1.setBackgroundResource(R.drawable.grey_circle_bg);
            }
            
            if (titleNum > 2) {
                String title2 = (String) titles.get(titleNum - 3);
                View.OnClickListener listener2 = (View.OnClickListener) listeners.get(titleNum - 3);
                bottomBtn0.setVisibility(View.VISIBLE);
                bottomBtn0.setText(title2);
                bottomBtn0.setOnClickListener(listener2);
                bottomBtn0.setTextColor(ResourceUtil.getColor(R.color.normal_text));
                bottomBtn0.setBackgroundResource(R.drawable.grey_circle_bg);
            }
            
            setBottomView(bottomView);
        }
    }
    
    /**
     * The result arrives through OrderDetailLoadTask, which is built with this fragment.
     */
    void loadOrder(String orderId) {
        OrderBiz.getOrderDetail(orderId, new OrderDetailLoadTask(this));
    }
    /**
     * One receiver built with the order id is registered under three notification names, each
     * keyed by the fragment. It is called after the subOrderId fallback, so the receiver gets the
     * final id.
     */
    private static void registerNotifications(OrderDetailFragment fragment, String orderId) {
        final OrderDetailRefreshReceiver receiver = new OrderDetailRefreshReceiver(orderId);

        EventBus.getInstance().register(fragment, "NotificationOrderReturnTax", receiver);
        EventBus.getInstance().register(fragment, "NotificationCommentedGoods", receiver);
        EventBus.getInstance().register(fragment, "NotificationOrderRefresh", receiver);
    }

    /**
     * Opens the "commentgoods" route with the order id, its package list and its status as extras.
     */
    final void openComment(Order mOrder) {
        HashMap extras = new HashMap();
        extras.put("orderid", mOrder.orderId);
        extras.put("orderpackages", mOrder.orderPackageItemList);
        extras.put("order_status", mOrder.orderStatus);
        Navigator.getInstance().openWithParams(getActivity(), "commentgoods", extras);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        ItemSpec child = (ItemSpec) items.get(position);
    }

    /**
     * Pull-to-refresh requests the detail again for the current orderId.
     */
    @Override
    protected void onRefreshStart(PullToRefreshListView view) {
        super.onRefreshStart(view);
        loadOrder(orderId);
    }

    /**
     * Shows a confirm/cancel dialog; the dialog listener is built with this fragment and the
     * order.
     */
    protected void confirmCancel(final Order mOrder) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.order_cancel_tip), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new OrderCancelDialogListener(this, mOrder));
    }
    /**
     * Asks OrderBiz.loadPaidStatus for the order first; OrderCancelTask2 receives that result.
     */
    protected void cancelOrder(final Order mOrder) {
        final OrderCancelTask2 task = new OrderCancelTask2(this, mOrder);
        OrderBiz.loadPaidStatus(mOrder.orderId, task);
    }
    /**
     * backidentifier is this page's identifier, or an empty string when getIdentifier returns
     * null; showordersuccess is always the string "true".
     */
    protected void gotoPay(final Order mOrder) {
        HashMap extras = new HashMap();
        extras.put("orderid", mOrder.orderId);
        extras.put("order", mOrder);
        // recid is sent only when the order has a delivery address, as in addAddressItem.
        if (mOrder.orderAddressItem != null) {
            extras.put("recid", Long.toString(mOrder.orderAddressItem.addrId));
        }
        extras.put("backidentifier", StringUtil.nullToEmpty(getIdentifier()));
        extras.put("showordersuccess", "true");

        Navigator.getInstance().openWithParams(getActivity(), "gotopay", extras);
    }

    /**
     * The arguments are read before the super call, so anything the base class runs from there
     * already sees the resolved orderId. getArguments must not be null here, or the getString call
     * throws a NullPointerException.
     */
    @Override
    public void onFirstViewCreated() {
    	orderId = getArguments().getString("orderid");
    	subOrderId = getArguments().getString("suborderid");
    	if (TextUtils.isEmpty(orderId)) {
    		orderId = subOrderId;
    	}
        super.onFirstViewCreated();
        registerNotifications(this, orderId);
    }

    protected void confirmReceipt(final Order mOrder) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.order_receipt_tip), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new OrderReceiveDialogListener(this, mOrder));
    }
    /**
     * Checks refund status using the sub-order id, or the order id when subOrderId is null or
     * empty.
     */
    protected void receiveOrder(final Order mOrder) {
        final OrderReceiptTask2 task = new OrderReceiptTask2(this, mOrder);
        String id = mOrder.subOrderId;
        if (TextUtils.isEmpty(id)) id = mOrder.orderId;
    	OrderBiz.loadRefundStatus(id, task);
    }

    protected void confirmDelete(final Order mOrder) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.order_remove_tip), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new OrderDeleteDialogListener(this, mOrder));
    }
    /**
     * The delete request goes through OrderBiz.checkValue with the order id, and OrderDeleteTask2
     * receives the result.
     */
    protected void deleteOrder(final Order mOrder) {
        final OrderDeleteTask2 task = new OrderDeleteTask2(this, mOrder);
        OrderBiz.checkValue(mOrder.orderId, task);
    }
    
    /**
     * Sends every good of the order to loadSaleItems; OrderRebuyTask is given only the fragment,
     * not the order.
     */
    protected void rebuyOrder(final Order mOrder) {
        final OrderRebuyTask task = new OrderRebuyTask(this);
        OrderBiz.loadSaleItems(mOrder.getAllGoods(), task);
    }
    
    /**
     * Uses the code of the first coupon whose type is SHAREBAG and returns without navigating when
     * there is no such coupon or its code is empty. _src is the signed-in user id written as a
     * decimal string.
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
     * The tag is rebuilt from hashCode, which does not change for an instance, so it matches the
     * tag given to the countdown row in addStatusItem.
     */
    @Override
    public void onDestroyPage() {
        super.onDestroyPage();
        PeriodicTaskManager.getInstance().unregister("order_detail" + hashCode());
    }

    /**
     * The bottom buttons are only looked up in the branch with a non-empty orderId, and
     * updateBottomButtons depends on them, so it needs this branch to have run.
     */
    @Override
    protected void initViews() {
    	super.initViews();
    	if (TextUtils.isEmpty(orderId)) {
    		goBack();
    	} else {
	        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom_layout, null);
	        setBottomView(bottomView);
	        bottomBtn0 = (TextView) bottomView.findViewById(R.id.bottom_btn_0);
	        bottomBtn1 = (TextView) bottomView.findViewById(R.id.bottom_btn_1);
	        bottomBtn2 = (TextView) bottomView.findViewById(R.id.bottom_btn_2);
	
	        loadOrder(orderId);
	        getNavBar().setTitle(ResourceUtil.getString(R.string.order_detail_title));
    	}
    }
}
