/*
 * Shows one tab of coupons, usable or unusable, in display or selection mode as set by the
 * CouponListParam read from the fragment arguments. In display mode it asks the server through
 * CouponResultCallback and renders Coupon rows with showCouponResults. In selection mode it first
 * renders the CouponList passed in the parameter, and later reloads it through
 * AvailableCouponsCallback and showCouponModel. Both paths map entries to CouponEntity rows in
 * couponViews and hand them to setData. On the usable tab in selection mode, tapping a row
 * broadcasts the chosen coupon.
 */
package com.alrarix.m.app.modules.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.CouponBiz;
import com.alrarix.m.app.biz.CouponStatus;
import com.alrarix.m.app.entity.Coupon;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.CouponList;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.view.coupon.CouponEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CouponListFragment extends BaseListFragment {

    // Null until updateLastRefreshTime reads it; loadCoupons, initViews and both render methods
    // dereference it.
    CouponListParam pageParam;

    // Set only by showCouponModel, so it holds the CouponInfo list whose order matches the rows;
    // onItemClick indexes it by position.
    private List coupons;

    // Reused for every render: it is cleared, refilled and then passed to setData.
    private List<CouponEntity> couponViews = new ArrayList<CouponEntity>();

    // Set by AvailableCouponsCallback.onStart. While false, showCouponModel shows the empty prompt
    // itself for an empty list.
    boolean loadStarted = false;

    private void updateLastRefreshTime() {
        // 页面参数
        Bundle b = getArguments();
        // With no arguments, pageParam stays null. With arguments but no parameter, goBack is
        // called and the method still returns with pageParam null.
        if (b != null) {
            pageParam = (CouponListParam) b.getSerializable("couponListPageParam");
            if (pageParam == null) {
                goBack();
            }
        }
    }

    final void loadCoupons() {
        // Pull-to-refresh and the update broadcast both come here, so a reload follows the same
        // mode as the first load.
        if (!pageParam.isSelMode) {
            loadCouponsFromServer();
        } else {
            loadSelectedCoupons();
        }
    }

    final void loadSelectedCoupons() {
        CouponBiz.submitCouponSaleItems(pageParam.items, new AvailableCouponsCallback(this));
    }

    final void showEmptyView() {
        showEmptyPrompt(new SelItemsClickListener(this));
    }

    final void loadCouponsFromServer() {
        // The tab's usable flag picks the server status: true asks for VALID, false for UNUSABLE.
        final CouponStatus status = pageParam.isCouponUsable ? CouponStatus.VALID : CouponStatus.UNUSABLE;
        CouponBiz.loadCoupons(status, new CouponResultCallback(this));
    }

    void showCouponModel(CouponList model) {
        // Only the list for this tab has to be non-null; when it is null, the current rows are
        // left unchanged.
        if (model != null
                && (pageParam.isCouponUsable && model.avaliableCoupons != null || !pageParam.isCouponUsable
                && model.disableCoupons != null)) {
            couponViews.clear();
            List<CouponInfo> cl = pageParam.isCouponUsable ? model.avaliableCoupons : model.disableCoupons;
            coupons = cl;

            // Before any reload has started, an empty list shows the empty prompt here. After
            // that, AvailableCouponsCallback makes the call, taking the adapter count into
            // account.
            if (!loadStarted && coupons.size() <= 0) {
                showEmptyView();
            }

            for (CouponInfo c : cl) {
                CouponEntity e = new CouponEntity();
                e.name = c.couponName; // 优惠码名称
                e.desc = c.desc;
                e.code = c.code; // 优惠码编码

                // selCouponCode must be non-null here, since equals is called on it.
                e.selected = pageParam.selCouponCode.equals(c.couponCode); // 选择一个指定的优惠券

                setCouponStatus(c.couponType, e);

                e.amount = TextFormatUtils.formatDecimalAmount(c.price); // 优惠码金额
                // 限制日期
                StringBuilder endDate = new StringBuilder(ResourceUtil.getString(R.string.limit_date_pre));
                // A zero or negative end time means the text is only the prefix; a positive one
                // appends the "to" text and the formatted date.
                if (c.endDateLong > 0) {
                    endDate.append(ResourceUtil.getString(R.string.to)).append(DateUtils2.formatDate(new Date(c.endDateLong)));
                }
                e.validDate = endDate.toString();
                e.description = c.couponDescription; // 优惠码描述 使用说明

                couponViews.add(e);
            }

            setData(couponViews);
        }
    }

    void showCouponResults(PagedList results) {
        // A null result or a null results list leaves the current rows unchanged.
        if (results != null && results.results != null) {
            couponViews.clear();

            List<Coupon> os = results.results;
            for (Coupon c : os) {
                CouponEntity e = new CouponEntity();
                e.name = c.title; // 优惠码名称
                e.desc = c.desc;
                e.code = c.code; // 优惠码编码

                setCouponStatus(c.couponType, e);

                // reduceCost is first converted to a decimal, then formatted the same way as the
                // price in showCouponModel.
                e.amount = TextFormatUtils.formatDecimalAmount(TextFormatUtils.toDecimal(c.reduceCost)); // 优惠码金额
                // 限制日期
                StringBuilder endDate = new StringBuilder(ResourceUtil.getString(R.string.limit_date_pre));
                // Start and end are each optional. With both set, the text is prefix, start date,
                // "to", end date; with only an end, it is prefix, "to", end date.
                if (c.startTime > 0) {
                    endDate.append(DateUtils2.formatDate(new Date(c.startTime)));
                }
                if (c.endTime > 0) {
                    endDate.append(ResourceUtil.getString(R.string.to)).append(DateUtils2.formatDate(new Date(c.endTime)));
                }
                e.validDate = endDate.toString();
                e.description = c.useInstruction; // 优惠码描述 使用说明

                // 是否优惠码已经被使用或者过期了
                if ("EXPIRED".equals(c.status)) {
                    e.statusText = ResourceUtil.getString(R.string.expired);
                } else if ("USED".equals(c.status)) {
                    e.statusText = ResourceUtil.getString(R.string.used);
                }

                // 是否可以跳转
                if (!TextUtils.isEmpty(c.customUrl)) {
                    e.clickable = true;
                    e.clickListener = ListenerWrappers.wrapClick(new CustomUrlClickListener(this, c));
                }

                couponViews.add(e);
            }

            setData(couponViews);
        }
    }

    // State 1 marks a coupon on the usable tab, 2 a usable coupon whose type starts with EXT, and
    // 3 any coupon on the unusable tab. On the unusable tab, disableType is 2 for EXT types and 1
    // otherwise; for example, type "EXT01" there gives state 3 and disableType 2.
    private void setCouponStatus(String couponType, CouponEntity e) {
        e.state = 1;
        if (!pageParam.isCouponUsable) {
            e.state = 3; // 不可用
            e.disableType = isExternalCoupon(couponType) ? 2 : 1;
        } else {
            // 可用优惠券部分
            if (isExternalCoupon(couponType)) {
                e.state = 2;
            }
        }
    }

    private boolean isExternalCoupon(String couponType) {
        // 是否是外部券：类型非空并且以EXT开头
        return !TextUtils.isEmpty(couponType) && couponType.startsWith("EXT") ? true : false;
    }

    @Override
    protected void onItemClick(AdapterView arg0, View view, int position, long id) {
        super.onItemClick(arg0, view, position, id);

        // Only the usable tab in selection mode reports taps; other tabs get just the base
        // behaviour.
        if (pageParam.isSelMode && pageParam.isCouponUsable) {
            // 显示的优惠券是选择模式的可用编码，才发送事件
            Intent i = new Intent("couponListFragmentHasSelCoupon");

            CouponInfo intentSelCoupon = (CouponInfo) coupons.get(position);

            // Tapping the coupon that is already selected sends null, which clears the choice; any
            // other tap sends that coupon.
            intentSelCoupon = pageParam.selCouponCode.equals(intentSelCoupon.couponCode) // 如果点击的是已选择的优惠券
                    // 就需要设置为不需要指定 即null
                    // 否则就设置当前选中的
                    ? null : intentSelCoupon;

            i.putExtra("coupon", intentSelCoupon);
            // The action name matches the one SelCouponFragment registers CouponSelectedReceiver
            // for.
            getActivity().sendBroadcast(i);
        }
    }

    @Override
    protected void onRefreshStart(PullToRefreshListView refreshView) {
        super.onRefreshStart(refreshView);
        loadCoupons();
    }

    @Override
    public void onFirstViewCreated() {
        // The parameter is read before the base call so that pageParam is in place before any
        // later step reads it.
        updateLastRefreshTime();
        super.onFirstViewCreated();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setNavBarVisible(true);

        // Selection mode shows the CouponList already passed in, without a request; display mode
        // fetches from the server.
        if (!pageParam.isSelMode) {
            loadCouponsFromServer();
        } else {
            showCouponModel(pageParam.model);
        }

        // ExchangeCallback sends this same action name after a successful exchange, and the
        // receiver reloads the tab in its current mode.
        EventBus.getInstance().register(this, "updateCouponList", new CouponRefreshReceiver(this));
    }

}
