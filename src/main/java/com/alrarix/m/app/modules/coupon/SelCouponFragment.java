/*
 * Lets the user pick a coupon for a set of sale items, in two selection-mode CouponListFragment
 * tabs above an input bar for exchanging a code. The arguments supply the sale items, the
 * currently chosen code and a preloaded CouponList, which both tabs receive through
 * buildPageParam. A tap on the usable tab broadcasts the choice. CouponSelectedReceiver then
 * returns it as the result and leaves the page.
 */
package com.alrarix.m.app.modules.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.common.view.switchPageWithTitle.PageType;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageWithTitleView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.CouponBiz;
import com.alrarix.m.app.entity.CouponList;
import com.alrarix.m.app.utils.AppUtils;

import java.util.List;

/**
 * @description 选择优惠券
 */
public class SelCouponFragment extends BaseFragment {

	InputSthViewMng inputView;

	private RelativeLayout container;

	private SwitchPageWithTitleView pageSwitcher;

	/**
	 * Raw list read from "salelist"; both tabs get it as their request items.
	 */
	private List saleList;

	private CouponList availableCoupon;

	private String selectedCouponCode;

	/**
	 * The arguments must be present. If "salelist" is missing, goBack is called, but the receiver
	 * is still registered.
	 */
	private void isLoggedIn() {
		Bundle b = getArguments();

		saleList = (List) b.getSerializable("salelist");
		// The default keeps selectedCouponCode non-null, which the equals calls in showCouponModel
		// and onItemClick need.
		selectedCouponCode = b.getString("couponCode", "");
		availableCoupon = (CouponList) b.getSerializable("avaliableCoupon");
		if (saleList == null) {
			goBack();
		}

		// 接收当前优惠券实体的接收器
		EventBus.getInstance().register(this, "couponListFragmentHasSelCoupon",
				new CouponSelectedReceiver(this));
	}

	private void addTopMenuBar() {
		getNavBar().setTitle(ResourceUtil.getString(R.string.use_coupon));
		getNavBar().setLeftButtonHidden(false);

	}

	/**
	 * Same bottom input bar as in MyCouponFragment, but the send button calls this fragment's
	 * exchangeCoupon through SelExchangeClickListener.
	 */
	private void addCartView() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pageSwitcher
				.getLayoutParams();
		inputView = new InputSthViewMng(getActivity());
		View inputBarView = inputView.createView();
		inputView.setHint(ResourceUtil.getString(R.string.input_coupon_code));
		inputView.setSendText(ResourceUtil.getString(R.string.exchange));
		inputBarView.setId(R.id.my_coupon_bottom_input_view);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1,
				-2);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		container.addView(inputBarView, lp2);
		inputView.setMaxLength(20);
		inputView.setSendListener(ListenerWrappers.wrapClickWithHandler(
				new SelExchangeClickListener(this), Analytics.getInstance(),
				"CouponExchange"));

		// Makes the tab pages end above the input bar, whose id was set earlier.
		lp.addRule(RelativeLayout.ABOVE, R.id.my_coupon_bottom_input_view);

	}

	/**
	 * Passes only when each char is printable ASCII other than space ('!' to '~'). An empty code
	 * passes here, which exchangeCoupon rules out beforehand.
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
		if (TextUtils.isEmpty(couponCode)) {
			AppUtils.showToast(getActivity(),
					ResourceUtil.getString(R.string.please_input_coupon_code));
		} else if (!isValidCouponCode(couponCode)) {
			AppUtils.showToast(getActivity(),
					ResourceUtil.getString(R.string.coupon_code_illegal));
		} else {
			// The request goes out only when the code is non-empty and passes the char check.
			CouponBiz.loadCouponUsable(couponCode,
					new CouponExchangeCallback(this));
		}
	}

	/**
	 * 构建分页参数
	 */
	private CouponListParam buildPageParam(final boolean isUsable) {
		// Both tabs get the same list, model and code references and differ only in
		// isCouponUsable.
		CouponListParam param = new CouponListParam();
		param.isCouponUsable = isUsable;
		param.isSelMode = true;
		param.items = saleList;
		param.model = availableCoupon;
		param.selCouponCode = selectedCouponCode;

		return param;
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.sel_coupons_fragment, null);
	}

	@Override
	public void onFirstViewCreated() {
		// Arguments are read before the base call so the fields are set before the tab parameters
		// are built.
		isLoggedIn();
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		container = (RelativeLayout) findViewById2(R.id.container_layout);
		pageSwitcher = (SwitchPageWithTitleView) findViewById2(R.id.switch_page_view);
		pageSwitcher.setTitleType(PageType.TYPE2);
		addCartView();
		addTopMenuBar();

		// 总页面框架
		// 可使用的优惠券
		CouponListFragment fragment = new CouponListFragment();
		Bundle b = new Bundle();
		b.putSerializable("couponListPageParam",
				buildPageParam(true));
		fragment.setArguments(b);
		pageSwitcher.addPage(fragment, ResourceUtil.getString(R.string.cur_usable));

		// 不可使用的优惠券
		fragment = new CouponListFragment();
		b = new Bundle();
		b.putSerializable("couponListPageParam",
				buildPageParam(false));
		fragment.setArguments(b);
		pageSwitcher
				.addPage(fragment, ResourceUtil.getString(R.string.cur_unusable));
		pageSwitcher.populate();
	}

}
