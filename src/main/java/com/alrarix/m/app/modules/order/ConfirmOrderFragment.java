/*
 * Builds the order confirmation screen from the items passed in the fragment arguments. It asks
 * OrderBiz.renderOrder to price those items with the current address, coupon and integral choices,
 * then turns the resulting OrderConfirmation into list rows plus a bottom bar that shows the total
 * and the submit button. Results from the address and coupon pickers arrive in onActivityResult,
 * which either re-renders or recalculates. The integral dialog and the toggles report back through
 * helper listener classes that are given this fragment. Submission goes through
 * OrderBiz.submitOrder with the submitKey from the latest priced order. The fields below are
 * shared by all these paths, and buildItems reads orderInfo without a null check, so it must only
 * run once orderInfo is set.
 */
package com.alrarix.m.app.modules.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.common.log2.DebugLog;
import com.frame.DialogHelper;
import com.frame.DialogListener;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.OrderConfirmation;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.entity.SaleItem;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.deliveryaddr.DeliveryAddrEntity;
import com.alrarix.m.app.view.order.OrderAddAddrEntity;
import com.alrarix.m.app.view.order.OrderConfirmCouponEntity;
import com.alrarix.m.app.view.order.OrderConfirmFeeEntity;
import com.alrarix.m.app.view.order.OrderConfirmIntegralEntity;
import com.alrarix.m.app.view.order.OrderConfirmPackageEntity;
import com.alrarix.m.app.view.order.OrderTrustArgEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmOrderFragment extends BaseListFragment {

    /**
     * Set in onFirstViewCreated and cleared by the next updateLastRefreshTime, so only that one
     * render request sends firstLoad = true.
     */
    private boolean pendingFirstLoad;

    /**
     * Latest priced order, read by every add*Item method, the integral dialog, the bottom bar and
     * submission; the methods shown here only read it.
     */
    OrderConfirmation orderInfo;

    View bottomView;

    /**
     * Rows shown in the list, rebuilt from scratch by buildItems; onItemClick indexes it by the
     * clicked position, so it must match the data given to setData.
     */
    List listItems = new ArrayList();

    /**
     * Items to order, built once in onFirstViewCreated; stays null when neither an "itemid" nor a
     * parseable "mixproduct" argument is present.
     */
    List submitItems;

    ReceiverAddress deliveryAddress;

    CouponInfo coupon;

    /**
     * Points the user chose to spend; the value is kept while useIntegral is off, but is only sent
     * to the server as integralAmount while useIntegral is true.
     */
    long integralToUse;

    boolean useIntegral;

    /**
     * Stored inverted, so the default false means the agreement counts as accepted; submitOrder
     * refuses to submit while this is true.
     */
    boolean agreementUnchecked;

    String backIdentifier;

    /**
     * While true, item clicks are ignored, pull-to-refresh ends at once and the submit button
     * stays disabled.
     */
    boolean loading;

    @Override
    protected void initViews() {
        super.initViews();

        getNavBar().setTitle(ResourceUtil.getString(R.string.order_confirm_title));

        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.order_confirm_bottom_layout, null);
        setBottomView(bottomView);

        updateLastRefreshTime();
    }

    /**
     * Requests a fresh pricing of the order from the current address, coupon code and integral
     * amount; the answer is handled by ConfirmOrderCallback. Init, pull-to-refresh and both
     * address results all go through here.
     */
    final void updateLastRefreshTime() {
        boolean firstLoad = false;
        ConfirmOrderCallback updateCallback = new ConfirmOrderCallback(this);
        String couponCode = coupon != null ? coupon.couponCode : null;
        // With the integral switch off, 0 is sent even if integralToUse holds a value.
        long integralAmount = useIntegral ? integralToUse : 0;
        // The flag is cleared before the request, so later calls never repeat firstLoad = true.
        if (pendingFirstLoad) {
            pendingFirstLoad = false;
            firstLoad = true;
        }
        OrderBiz.renderOrder(submitItems, deliveryAddress, couponCode, integralAmount, firstLoad, updateCallback);
    }

    final void showIntegralDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        View dialogContentView = LayoutInflater.from(activity).inflate(R.layout.input_integral_dialog, null);
        final EditText integralEditTxt = (EditText) dialogContentView.findViewById(R.id.integral_edit);
        final TextView reduceFeeTxt = (TextView) dialogContentView.findViewById(R.id.integral_reduce_fee);

        // A zero value is replaced by a default: the smaller of the available points and the cap
        // (toCents(actualTotalFee) - 1) * proportion / 100, with integer division. Example:
        // toCents gives 1000 and proportion is 100, so the cap is 999 * 100 / 100 = 999; with 500
        // points available, 500 is used.
        if (integralToUse == 0) {
            long availableIntegral = orderInfo.integral;
            long maximumIntegral = (TextFormatUtils.toCents(orderInfo.orderFeeItem.actualTotalFee) - 1) * orderInfo.proportion / 100;
            integralToUse = availableIntegral > maximumIntegral ? maximumIntegral : availableIntegral;
        }

        // Zero shows an empty field rather than "0"; otherwise the cursor is placed after the last
        // digit.
        if (integralToUse == 0) {
            integralEditTxt.setText("");
        } else {
            String str = Long.toString(integralToUse);
            integralEditTxt.setText(str);
            integralEditTxt.setSelection(str.length());
        }

        // The reduction is integralToUse * 100 / proportion, so proportion must be non-zero here.
        // Example: 500 points at proportion 100 gives 500, which is passed to toDecimal.
        BigDecimal reducedFee = TextFormatUtils.toDecimal(integralToUse * 100 / orderInfo.proportion);
        String reducedFeeStr = ResourceUtil.getString(R.string.rmb_char) + reducedFee;
        reduceFeeTxt.setText(reducedFeeStr);

        // The watcher gets the same proportion, so the reduction label keeps updating while the
        // user types.
        TextWatcher textWatcher = new IntegralInputWatcher(this, integralEditTxt, orderInfo.proportion, reduceFeeTxt);
        integralEditTxt.addTextChangedListener(ListenerWrappers.wrapTextWatcher(textWatcher));

        DialogListener confirmListener = new CouponDialogListener(this, integralEditTxt);
        String positiveTxt = ResourceUtil.getString(R.string.confirm);
        String negativeTxt = ResourceUtil.getString(R.string.cancel);
        DialogHelper.showConfirmDialog(activity, dialogContentView, positiveTxt, negativeTxt, confirmListener);

        // The keyboard task is posted 200 ms later so the dialog is already on screen; new
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one.
        new Handler().postDelayed(new ShowKeyboardTask(this, integralEditTxt), 200);
    } // end of showIntegralDialog

    /**
     * 根据接口返回的数据，构建一个显示列表，并展现到屏幕上
     */
    final void buildItems() {
        // Cleared first so a rebuild after each render does not append duplicate rows.
        listItems.clear();

        // The order of these calls fixes the row order from top to bottom; onItemClick picks its
        // action by row type, not by position.
        addAddressItem();
        addPackageItems();
        addInvalidGoodsItems();
        addCouponItem();
        addIntegralItem();
        addFeeItem();
        addAgreementItem();

        // The bottom bar is refreshed from the same orderInfo before the rows are handed to the
        // list.
        updateBottomBar();
        setData(listItems);
    }

    private void addAgreementItem() {
        // The agreement row appears only when the config value for "ordertrustagreement" is above
        // zero; the divider after it is added either way.
        boolean showItem = ConfigManager.getInstance().getEnable("ordertrustagreement") > 0;
        if (showItem) {
            OrderTrustArgEntity trustArgEntity = new OrderTrustArgEntity();
            // Inverted from agreementUnchecked, so the row shows as checked by default; toggles
            // return through ConfirmOrderToggleListener.
            trustArgEntity.checked = !agreementUnchecked;
            trustArgEntity.checkedCallback = new ConfirmOrderToggleListener(this);
            listItems.add(trustArgEntity);
        }

        SectionEntity divider = new SectionEntity();
        divider.topPadding = 8;
        listItems.add(divider);
    }

    /**
     * Copies fee fields from orderFeeItem into the row as assigned below; payableAmount here holds
     * the integral deduction, computed as in the dialog, or zero when the switch is off.
     */
    private void addFeeItem() {
        OrderConfirmFeeEntity feeEntity = new OrderConfirmFeeEntity();
        feeEntity.goodsAmount = orderInfo.orderFeeItem.goodsTotalFee;
        feeEntity.discountAmount = orderInfo.orderFeeItem.discount;
        feeEntity.shippingAmount = orderInfo.orderFeeItem.couponReduce;
        if (useIntegral)
            feeEntity.payableAmount = TextFormatUtils.toDecimal(integralToUse * 100 / orderInfo.proportion);
        else
            feeEntity.payableAmount = TextFormatUtils.toDecimal(0L);
        feeEntity.feeLabel = orderInfo.getPostageMessage();
        feeEntity.taxAmount = orderInfo.orderFeeItem.logisticsFee;
        listItems.add(feeEntity);
    }

    private void addIntegralItem() {
        OrderConfirmIntegralEntity integralEntity = new OrderConfirmIntegralEntity();
        integralEntity.availableIntegral = orderInfo.integral;
        integralEntity.totalAmount = orderInfo.proportion;
        integralEntity.useIntegral = integralToUse;
        // The row gets both the chosen points and the switch state; switch changes come back
        // through IntegralSwitchListener.
        integralEntity.defaultOn = useIntegral;
        integralEntity.switchCallback = new IntegralSwitchListener(this);
        listItems.add(integralEntity);
        listItems.add(new SectionEntity());
    }

    private void addCouponItem() {
        OrderConfirmCouponEntity couponEntity = new OrderConfirmCouponEntity();
        couponEntity.couponInfo = coupon;
        // selectedPosition is set to the count of available coupons only when both the coupon item
        // and its list exist; otherwise the entity keeps its own default.
        if (null != orderInfo.orderCouponItem && null != orderInfo.orderCouponItem.avaliableCoupons)
            couponEntity.selectedPosition = orderInfo.orderCouponItem.avaliableCoupons.size();
        listItems.add(couponEntity);
    }

    private void addAddressItem() {
        // A known address gives a row that opens the address selector, and a missing address gives
        // a row that opens the address editor; see onItemClick.
        if (null != deliveryAddress) {
            DeliveryAddrEntity deliveryAddrTxt = new DeliveryAddrEntity();
            deliveryAddrTxt.addressInfo = deliveryAddress;
            listItems.add(deliveryAddrTxt);
        } else {
            OrderAddAddrEntity addAddressEntity = new OrderAddAddrEntity();
            listItems.add(addAddressEntity);
        }
        listItems.add(new SectionEntity());
    }

    private void addPackageItems() {
        if (null != orderInfo.orderPackageItemList) {
            int size = orderInfo.orderPackageItemList.size();
            // One spacer instance is added after every package, so the same object appears several
            // times in listItems.
            SectionEntity spacer = new SectionEntity();

            for (int i = 0; i < size; ++i) {
                OrderPackage delivery = orderInfo.orderPackageItemList.get(i);
                OrderConfirmPackageEntity packageEntity = new OrderConfirmPackageEntity();
                packageEntity.deliveryInfo = delivery;
                listItems.add(packageEntity);
                listItems.add(spacer);
            }
        }
    }

    private void addInvalidGoodsItems() {
        // Goods in invariableGoodsItemList are wrapped in a made-up OrderPackage labelled with the
        // invalid_items string and marked selected, so they render like a package row.
        if (orderInfo.invariableGoodsItemList != null && orderInfo.invariableGoodsItemList.size() > 0) {
            OrderPackage delivery = new OrderPackage();
            delivery.shippingWarehouse = ResourceUtil.getString(R.string.invalid_items);
            delivery.orderGoodsItemList = orderInfo.invariableGoodsItemList;
            OrderConfirmPackageEntity packageEntity = new OrderConfirmPackageEntity();
            packageEntity.selected = true;
            packageEntity.deliveryInfo = delivery;
            listItems.add(packageEntity);
            SectionEntity spacer = new SectionEntity();
            listItems.add(spacer);
        }
    }

    private void updateBottomBar() {
        // 1. 底部最上面的"小贴士"
        TextView tipView = (TextView) bottomView.findViewById(R.id.bottom_tip);
        // errorDes takes priority over the first-order discount tip; with neither present, the tip
        // line is hidden.
        if (!TextUtils.isEmpty(orderInfo.errorDes)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(orderInfo.errorDes);
        } else if (!orderInfo.getFirstOrderDiscountMessage().isEmpty()) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(ResourceUtil.getString(R.string.first_order_discount_tip));
        } else {
            tipView.setVisibility(View.GONE);
        }

        // 2. 底部总价
        TextView label = (TextView) bottomView.findViewById(R.id.price_label);
        // Without fee data, the label falls back to fixed text after the currency sign.
        if (null != orderInfo && null != orderInfo.orderFeeItem) {
            String totalValue = TextFormatUtils.formatFixedTwoDecimal(orderInfo.orderFeeItem.actualTotalFee);
            label.setText(ResourceUtil.getString(R.string.rmb_char) + totalValue);
        } else {
            label.setText(ResourceUtil.getString(R.string.rmb_char) + "0.01");
        }

        // 3. 底部按钮
        TextView submitBtn = (TextView) bottomView.findViewById(R.id.submit_btn);
        // Disabled while loading, with no address or with no submitKey; otherwise enablement
        // follows orderInfo.flag, and the click handler (which also logs "OConfrimSubmit") is only
        // attached when flag is true.
        if (loading || deliveryAddress == null || null == orderInfo || TextUtils.isEmpty(orderInfo.submitKey)) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(orderInfo.flag);
            if (orderInfo.flag) {
                ConfirmOrderClickListener clickListener = new ConfirmOrderClickListener(this);
                View.OnClickListener wrappedClickListener = ListenerWrappers.wrapClickWithHandler(clickListener, Analytics.getInstance(), "OConfrimSubmit");
                submitBtn.setOnClickListener(wrappedClickListener);
            }
        }

        // Set again so the updated bar is applied.
        setBottomView(bottomView);
    }

    final void submitOrder() {
        // The agreement check comes first; if the address, orderInfo or submitKey is missing,
        // nothing happens and no message is shown.
        if (agreementUnchecked) {
            AppUtils.showToast(ResourceUtil.getContext(), ResourceUtil.getString(R.string.please_agree_agreement));
        } else if (deliveryAddress != null && orderInfo != null && orderInfo.submitKey != null) {
            // Coupon code and integral amount are derived the same way as in
            // updateLastRefreshTime, so the submission matches what was last priced.
            String couponCode = coupon != null ? coupon.couponCode : null;
            long integralAmount = useIntegral ? integralToUse : 0;
            ConfirmOrderSubmitTask submitTask = new ConfirmOrderSubmitTask(this);
            int goodsCount = orderInfo.getAllGoodsCount();
            OrderBiz.submitOrder(submitItems, deliveryAddress, orderInfo.submitKey, couponCode, integralAmount, goodsCount, submitTask);
        }
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row is fetched before the loading check, but clicks while loading do nothing.
        ItemSpec itemSpec = (ItemSpec) listItems.get(position);
        if (!loading) {
            if (itemSpec instanceof DeliveryAddrEntity) {
                // 选择地址
                HashMap<String, Object> params = new HashMap<String, Object>();
                // deliveryAddress is non-null here, because a DeliveryAddrEntity row is only added
                // when an address exists; request code 16 matches the selection branch of
                // onActivityResult.
                params.put("addressinfo", deliveryAddress);
                params.put("addressid", Long.toString(deliveryAddress.addrId));
                Navigator.getInstance().openWithFragment(getActivity(), this, "selectaddress", 16, params);
            } else if (itemSpec instanceof OrderAddAddrEntity) {
                // 添加地址
                Navigator.getInstance().openWithFragment(getActivity(), this, "addressedit", 15, null);
                Analytics.logEvent("OConfrimAddAddress");
            } else if (itemSpec instanceof OrderConfirmCouponEntity) {
                // 选择优惠券
                List saleItemList = orderInfo.getAvailableSaleItems();
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("salelist", saleItemList);
                // An empty string is sent when no coupon is chosen; request code 17 returns to the
                // coupon branch.
                params.put("couponCode", StringUtil.nullToEmpty(coupon != null ? coupon.couponCode : null));
                params.put("avaliableCoupon", orderInfo.orderCouponItem);
                Navigator.getInstance().openWithFragment(getActivity(), this, "selectcoupon", 17, params);
                Analytics.logEvent("OConfrimSelectCoupon");
            } else if (itemSpec instanceof OrderConfirmIntegralEntity) {
                // The dialog opens only while the integral switch is on.
                if (useIntegral)
                    showIntegralDialog();
            } else if (itemSpec instanceof OrderTrustArgEntity) {
                // The agreement page is opened without a request code, so it returns no result
                // here.
                Navigator.getInstance().openWithParams(getActivity(), "service-agreement", null);
                Analytics.logEvent("OConfirmAgreements");
            }
        }
    } // of onItemClick

    @Override
    protected void onRefreshStart(PullToRefreshListView pullToRefreshLayout) {
        super.onRefreshStart(pullToRefreshLayout);

        // While a request is running, the refresh indicator is ended at once instead of starting a
        // second render.
        if (loading) {
            completeRefresh();
        } else {
            updateLastRefreshTime();
        }
    }

    @Override
    public void onFirstViewCreated() {
        // Marks the next render request as the first before the arguments are parsed and the base
        // class continues.
        pendingFirstLoad = true;
        backIdentifier = getArguments().getString("backidentifier");

        String identify = getArguments().getString("itemid");
        String numStr = getArguments().getString("amount");
        String mixProduct = getArguments().getString("mixproduct");
        // "itemid" takes priority; "mixproduct" is only read when it is empty.
        if (!TextUtils.isEmpty(identify)) {
            submitItems = new ArrayList();
            SaleItem item = new SaleItem();
            item.itemId = identify;
            try {
                // A missing amount means 1; an unparseable one such as "abc" is logged and also
                // becomes 1.
                item.num = numStr != null ? Integer.parseInt(numStr) : 1;
            } catch (Throwable e) {
                DebugLog.logException(e);
                item.num = 1;
            }
            submitItems.add(item);
        } else if (!TextUtils.isEmpty(mixProduct)) {
            try {
                // The first element becomes the main item and the rest are nested in its
                // saleItemList, each with num 1 and the fixed group key. Example:
                // [{"itemId":"a"},{"itemid":"b"}] gives main item a with saleItemList [b]. If
                // parsing fails, submitItems stays null; if it fails later, the list holds the
                // entries built so far.
                JSONArray jsonArray = new JSONArray(mixProduct);
                submitItems = new ArrayList();
                SaleItem item = new SaleItem();
                item.num = 1;
                item.saleItemList = new ArrayList();
                submitItems.add(item);

                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String itemId = json.optString("itemId");
                    if (TextUtils.isEmpty(itemId)) {
                        // Falls back to the lowercase key; getString throws when neither key
                        // exists, which lands in the catch below.
                        itemId = json.getString("itemid");
                    }
                    if (i == 0) {
                        item.itemId = itemId;
                        item.groupKey = "group:immediately"; // 固定字串
                    } else {
                        SaleItem t = new SaleItem();
                        t.itemId = itemId;
                        t.num = 1;
                        t.groupKey = "group:immediately";
                        item.saleItemList.add(t);
                    }
                }
            } catch (Throwable e) {
                DebugLog.logException(e);
            }
        }

        // The base class is called only after submitItems is ready.
        super.onFirstViewCreated();
    } // end of onFirstViewCreated

    @Override
    public void onDestroyPage() {
        super.onDestroyPage();
    }

    /**
     * Without a submitKey, the server's errorDes is shown, or a generic prompt to complete the
     * information; otherwise only the coupon and integral are recalculated through
     * calculateCoupon, with the result going to ConfirmOrderLoadTask.
     */
    void submitByKey(String couponCode, long integralAmount) {
        if (TextUtils.isEmpty(orderInfo.submitKey)) {
            if (!TextUtils.isEmpty(orderInfo.errorDes)) {
                AppUtils.showToast(getActivity(), orderInfo.errorDes);
            } else {
                AppUtils.showToast(getActivity(), "请检查信息是否完整");
            }
        } else {
            ConfirmOrderLoadTask loadTask = new ConfirmOrderLoadTask(this);
            OrderBiz.calculateCoupon(orderInfo.submitKey, couponCode, integralAmount, loadTask);
        } // end of if-else
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match the openWithFragment calls in onItemClick: 15 adds an address, 16
        // selects one, 17 picks a coupon.
        switch (requestCode) {
        case 15: { // 设置收货地址
            if (resultCode == Activity.RESULT_OK) {
                // data is used without a null check, so the picker must return an Intent with
                // RESULT_OK; the new address triggers a full re-render.
                deliveryAddress = (ReceiverAddress) data.getSerializableExtra("addressinfo");
                updateLastRefreshTime();
            }
            break;
        }
        case 16: { // 选择收货地址
            if (resultCode == Activity.RESULT_OK) {
                deliveryAddress = (ReceiverAddress) data.getSerializableExtra("addressinfo");
                updateLastRefreshTime();
            }
            break;
        }
        case 17: { // 优惠券
            if (resultCode == Activity.RESULT_OK) {
                // A null coupon in the result clears the selection; the change is recalculated
                // through submitByKey rather than with a full render.
                coupon = (CouponInfo) data.getSerializableExtra("couponinfo");
                long integralAmount = useIntegral ? integralToUse : 0;
                submitByKey(coupon != null ? coupon.couponCode : null, integralAmount);
            }
            break;
        }
        default:
            break;
        } // of switch
    } // of onActivityResult

} // end of ConfirmOrderFragment
