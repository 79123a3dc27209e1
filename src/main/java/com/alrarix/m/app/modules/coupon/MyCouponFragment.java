/*
 * Shows the user's coupons in two display-mode CouponListFragment tabs, usable and unusable, above
 * a bottom input bar for exchanging a coupon code. The send button goes through
 * ExchangeClickListener to exchangeCoupon, which checks the code and calls the server with
 * ExchangeCallback. On success, that callback broadcasts the update that makes both tabs reload.
 * The nav bar also offers a link to a fixed activity page.
 */
package com.alrarix.m.app.modules.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.common.view.switchPageWithTitle.PageType;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageWithTitleView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.CouponBiz;
import com.alrarix.m.app.utils.AppUtils;

/**
 * @description 可使用、不可用优惠券
 */
public class MyCouponFragment extends BaseFragment {

    private SwitchPageWithTitleView pageSwitcher;

    private RelativeLayout container;

    /**
     * Package-visible so ExchangeClickListener can read the typed code; null until addTopMenuBar
     * runs.
     */
    InputSthViewMng inputView;

    /**
     * Always true here, so the third-party exchange button is always added.
     */
    private boolean showThirdPartyEntry = true;

    /**
     * Sets up the nav bar: the title, the right button tracked under "CouponOther", and a visible
     * back button.
     */
    private void isLoggedIn() {
        // 顶部的菜单
        getNavBar().setTitle(ResourceUtil.getString(R.string.my_coupon));
        if (showThirdPartyEntry) {
            getNavBar().setRightButtonText(ResourceUtil.getString(R.string.to_third_party_exchange));
            getNavBar().setRightButtonClickListener(
                    ListenerWrappers.wrapClickWithHandler(new OpenActivityClickListener(this), Analytics.getInstance(), "CouponOther"));
        }
        getNavBar().setLeftButtonHidden(false);
    }

    private void addTopMenuBar() {
        // Kept so the ABOVE rule can be added once the input bar exists, making the tab pages end
        // where the bar begins.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pageSwitcher.getLayoutParams();
        inputView = new InputSthViewMng(getActivity());
        View inputBarView = inputView.createView();
        inputView.setHint(ResourceUtil.getString(R.string.input_coupon_code));
        inputView.setSendText(ResourceUtil.getString(R.string.exchange));
        // The id must be set before the ABOVE rule below refers to it.
        inputBarView.setId(R.id.my_coupon_bottom_input_view);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, -2);
        // The value -1 is what RelativeLayout takes as true for this rule; the bar spans the full
        // width and uses wrap-content height.
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        container.addView(inputBarView, lp2);
        // Called after createView, since it sets a filter on the view that call creates.
        inputView.setMaxLength(20);
        inputView.setSendListener(ListenerWrappers.wrapClickWithHandler(new ExchangeClickListener(this), Analytics.getInstance(),
                "CouponExchange"));

        lp.addRule(RelativeLayout.ABOVE, R.id.my_coupon_bottom_input_view);
    }

    /**
     * Accepts a code only when every char lies between '!' and '~', the printable ASCII range
     * without space. For example, "AB12" passes, while "AB 12" or any non-ASCII char fails. An
     * empty code passes too, so exchangeCoupon checks for empty first.
     */
    private boolean isValidCouponCode(String code) {
        boolean isValid = true;

        char[] chars = code.toCharArray();
        for (char c : chars) {
            if (c < '!' || c > '~') {
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    void exchangeCoupon(String couponCode) {
        // Empty input and bad characters each show their own toast and send no request.
        if (TextUtils.isEmpty(couponCode)) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_coupon_code));
        } else if (!isValidCouponCode(couponCode)) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.coupon_code_illegal));
        } else {
            CouponBiz.loadCouponUsable(couponCode, new ExchangeCallback(this));
        }
    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.my_coupons_fragment, null);
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();
    }

    @Override
    protected void initViews() {
        super.initViews();
        container = (RelativeLayout) findViewById2(R.id.container_layout);
        pageSwitcher = (SwitchPageWithTitleView) findViewById2(R.id.switch_page_view);
        pageSwitcher.setTitleType(PageType.TYPE2);
        addTopMenuBar();

        isLoggedIn();

        // 总页面框架
        // 可使用的优惠券
        CouponListFragment fragment = new CouponListFragment();
        Bundle b = new Bundle();
        CouponListParam param = new CouponListParam();
        // The first tab lists usable coupons and the second unusable ones; both use display mode,
        // so each loads from the server.
        param.isCouponUsable = true;
        param.isSelMode = false;
        b.putSerializable("couponListPageParam", param);
        fragment.setArguments(b);
        pageSwitcher.addPage(fragment, ResourceUtil.getString(R.string.cur_usable));

        // 不可使用的优惠券
        fragment = new CouponListFragment();
        b = new Bundle();
        param = new CouponListParam();
        param.isCouponUsable = false;
        param.isSelMode = false;
        b.putSerializable("couponListPageParam", param);
        fragment.setArguments(b);
        pageSwitcher.addPage(fragment, ResourceUtil.getString(R.string.cur_unusable));

        pageSwitcher.populate();
    }

}
