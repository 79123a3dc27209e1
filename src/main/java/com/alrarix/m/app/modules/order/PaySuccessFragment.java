/*
 * Shows the payment-success page as a list of entities built in refreshItems. initViews starts a
 * load of the order's details, and the result goes to PaySuccessOrderTask. refreshItems reads the
 * order field to build, in order: a spacer, the title, a coupon line or a default message, a
 * points line, a scratch card, then optional share and spacer rows and the shop and order-list
 * buttons. The buttons' click listeners call back into this fragment. Back either closes the page
 * or jumps to the page named by the back identifier argument.
 */
package com.alrarix.m.app.modules.order;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.InvitationInfo;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SocialShareManager;
import com.alrarix.m.app.view.common.ButtonItemEntity;
import com.alrarix.m.app.view.common.ScratchListener;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.common.TextContentEntity;
import com.alrarix.m.app.view.order.GuaGuaKaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaySuccessFragment extends BaseListFragment {

    private String orderId;
	/**
	 * Read by refreshItems; while it is null, the coupon, points and scratch-card rows are left
	 * out.
	 */
	Order order;
	private String backIdentifier;

	/**
	 * The same list is cleared and filled again on each refresh, then passed to setData.
	 */
	private List items = new ArrayList();

	/**
	 * Handed to each scratch-card entity built in refreshItems.
	 */
	ScratchListener actionListener = new PaySuccessListStateListener(this);

	/**
	 * Builds a white spacer section with the big padding on top. Callers may change topPadding, as
	 * refreshItems does for the first spacer.
	 */
	private SectionEntity updateLastRefreshTime() {
		SectionEntity sectionItem = new SectionEntity();
		sectionItem.topPadding = (int) ResourceUtil.getResources().getDimension(
				R.dimen.big_padding);
		sectionItem.visibility = View.GONE;
		sectionItem.backgroundColor = R.color.white;
		return sectionItem;
    }

	/**
	 * Rebuilds every row from scratch, so it can run again after the order arrives without adding
	 * duplicates.
	 */
	final void refreshItems() {
		items.clear();

		SectionEntity sectionItem = updateLastRefreshTime();
		sectionItem.topPadding = (int) ResourceUtil.getResources().getDimension(
				R.dimen.pay_title_top_margin);
		items.add(sectionItem);

		TextBuilder tb = new TextBuilder();
		String title = ResourceUtil.getString(R.string.pay_success_title);
		tb.append(title);
		TextContentEntity successTitle = new TextContentEntity();
		successTitle.content = (Spannable) tb.build();
		successTitle.maxLines = 17;
		successTitle.textSize = ResourceUtil.getResources().getDimension(
				R.dimen.bigger_center_font);
		successTitle.visibility = View.GONE;
		items.add(successTitle);

		boolean hasCouponItem = false;
		// Only the first coupon that is both PRESENT and CASH or GIFTBAG gets a line; the loop
		// stops after it.
		if (order != null && order.orderCouponItemList != null) {
			for (Object item : order.orderCouponItemList) {
				CouponInfo coupon = (CouponInfo) item;
				if ("PRESENT".equals(coupon.orderAction) && "CASH".equals(coupon.couponType)) {
					items.add(buildCouponItem(coupon.couponName, ResourceUtil.getString(R.string.coupon_title)));
					hasCouponItem = true;
					break;
				} else if ("PRESENT".equals(coupon.orderAction) && "GIFTBAG".equals(coupon.couponType)) {
					items.add(buildCouponItem(coupon.couponName, ResourceUtil.getString(R.string.pay_success_coupon_giftbag)));
					hasCouponItem = true;
					break;
				}
			}
		}

		// The default success message shows only when no coupon line was added.
		if (!hasCouponItem) {
			// message
			TextContentEntity successMessage = new TextContentEntity();
			successMessage.hint = ResourceUtil.getString(R.string.pay_success_message);
			successMessage.width = 0;
			successMessage.height = (int) ResourceUtil.getResources().getDimension(R.dimen.small_padding);
			successMessage.maxLines = 17;
			successMessage.textSize = ResourceUtil.getResources().getDimension(R.dimen.normal_font);
			successMessage.visibility = View.GONE;
			successMessage.textColors = ResourceUtil.getResources().getColorStateList(
					R.color.normal_sub_info);
			items.add(successMessage);
		}

		// The points line is left out when the present points are "0".
		if (order != null && !"0".equals(order.presentIntegral) && !com.ta.utdid2.a.a.h.a(order.presentIntegral)) {

			String expressText = String.format(ResourceUtil.getString(R.string.pay_success_integral_message), order.presentIntegral);
			SpannableString ss = new SpannableString(expressText);
			// The three spans assume the formatted text ends with the points value and two more
			// characters. For example, with a text length of 20 and a points value of "150", the
			// ranges are 0–15 sub-info, 15–18 normal text and 18–20 sub-info.
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getResources().getColor(R.color.normal_sub_info)), 0, expressText.length() - order.presentIntegral.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getResources().getColor(R.color.normal_text)), expressText.length() - order.presentIntegral.length() - 2, expressText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getResources().getColor(R.color.normal_sub_info)), expressText.length() - 2, expressText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			TextContentEntity integralMessage = new TextContentEntity();
			integralMessage.content = ss;
			integralMessage.width = 0;
			integralMessage.height = (int) ResourceUtil.getResources().getDimension(
					R.dimen.mid_padding);
			integralMessage.maxLines = 17;
			integralMessage.textSize = ResourceUtil.getResources().getDimension(R.dimen.normal_font);
			integralMessage.visibility = View.GONE;
			items.add(integralMessage);
		}

		// A scratch card is added only when the order's nonGiveAward flag is set.
		if (null != order && order.nonGiveAward) {
			GuaGuaKaEntity gua = new GuaGuaKaEntity();
			gua.actionListener = actionListener;
			items.add(gua);
		}

		InvitationInfo invitationInfo = ConfigManager.getInstance()
				.getItem("invitation");
		// Sharing is on only if the "invitation" config exists and its enable value is at least 1.
		boolean shareAvailable = !(invitationInfo == null || invitationInfo
                .getEnable() < 1);

        boolean primaryIsSharing = false;
		if (shareAvailable) {
			sectionItem = updateLastRefreshTime();
			items.add(sectionItem);

			ButtonItemEntity iconItemSg = new ButtonItemEntity();
			iconItemSg.visibility = View.GONE;
			iconItemSg.text = ResourceUtil.getString(R.string.share_will_gift);
			iconItemSg.textResId = R.drawable.order_button_red;
			iconItemSg.textColors = ResourceUtil.getResources()
					.getColorStateList(R.color.white);
			// iconResId and groupIndex carry pixel sizes from the margin and height dimensions,
			// not resource ids.
			iconItemSg.iconResId = (int) ResourceUtil.getResources()
					.getDimension(R.dimen.pay_button_left_margin);
			iconItemSg.groupIndex = (int) ResourceUtil.getResources()
					.getDimension(R.dimen.pay_button_height);
			iconItemSg.clickListener = new PaySuccessRefreshClickListener(this);
			items.add(iconItemSg);

			primaryIsSharing = true;
		} else {
			sectionItem = updateLastRefreshTime();
			items.add(sectionItem);
		}

		ButtonItemEntity iconItemGo = new ButtonItemEntity();
		iconItemGo.visibility = View.GONE;
		iconItemGo.text = ResourceUtil.getResources().getString(
				R.string.pay_success_shop);
		// When the share button is present it is the red primary button, so the shop button turns
		// gray; otherwise the shop button is red.
		if (primaryIsSharing) {
			iconItemGo.textResId = R.drawable.order_button_gray;
			iconItemGo.textColors = ResourceUtil.getResources()
					.getColorStateList(R.color.normal_text);
		} else {
			iconItemGo.textResId = R.drawable.order_button_red;
			iconItemGo.textColors = ResourceUtil.getResources()
					.getColorStateList(R.color.white);
		}

		iconItemGo.iconResId = (int) ResourceUtil.getResources().getDimension(
				R.dimen.pay_button_left_margin);
		iconItemGo.groupIndex = (int) ResourceUtil.getResources().getDimension(
				R.dimen.pay_button_height);
		iconItemGo.clickListener = new PaySuccessHomeClickListener(this);
		items.add(iconItemGo);

		ButtonItemEntity iconItemLi = new ButtonItemEntity();
		iconItemLi.visibility = View.GONE;
		iconItemLi.text = ResourceUtil.getResources().getString(
				R.string.pay_success_order);
		iconItemLi.textResId = R.drawable.order_button_gray;
		iconItemLi.textColors = ResourceUtil.getResources().getColorStateList(
				R.color.normal_text);
		iconItemLi.iconResId = (int) ResourceUtil.getResources().getDimension(
				R.dimen.pay_button_left_margin);
		iconItemLi.groupIndex = (int) ResourceUtil.getResources().getDimension(
				R.dimen.pay_button_height);
		iconItemLi.clickListener = new PaySuccessOrderListClickListener(this);
		items.add(iconItemLi);



		setData(items);

	}

	/**
	 * Fills a ShareInfo with the invite title and the fixed image path, builds an "invitation-bag"
	 * link with the bagid parameter, and opens the share popup.
	 */
	final void shareLuckyMoney() {
		ShareInfo share = new ShareInfo();
		share.shareContent = ResourceUtil.getString(R.string.invite_appshare_title);
		share.shareTitle = ResourceUtil.getString(R.string.invite_appshare_title);
        share.shareUrl = "/sfhth5/1.1.2/img/luckymoneyshare.jpg";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("bagid", "286");

        share.shareImage = Navigator.getInstance().buildUrl("invitation-bag", params, null);
		SocialShareManager.getInstance().showSharePopup(getActivity(), share);
	}

	/**
	 * Adds the coupon title to the name unless the name already contains it, and uses an empty
	 * name for null. For example, "Spring" and "Coupon" give "SpringCoupon". The name is then
	 * colored app_style, which assumes the format puts it at the very end of the text.
	 */
	private TextContentEntity buildCouponItem(String couponName, String couponTitle) {
		if (couponName != null) {
			if (!couponName.contains(couponTitle)) {
				couponName += couponTitle;
			}
		} else {
			couponName = "";
		}
		String couponTextAll = String.format(ResourceUtil.getString(R.string.pay_success_coupon_message), couponName);
		SpannableString ssWatchPriceValue = new SpannableString(couponTextAll);
		ssWatchPriceValue.setSpan(new ForegroundColorSpan(ResourceUtil.getResources().getColor(R.color.normal_sub_info)), 0, couponTextAll.length() - couponName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssWatchPriceValue.setSpan(new ForegroundColorSpan(ResourceUtil.getResources().getColor(R.color.app_style)), couponTextAll.length() - couponName.length(), couponTextAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextContentEntity couponMessage = new TextContentEntity();
		couponMessage.content = ssWatchPriceValue;
		couponMessage.width = 0;
		couponMessage.height = (int) ResourceUtil.getResources().getDimension(
				R.dimen.small_padding);
		couponMessage.maxLines = 17;
		couponMessage.textSize = ResourceUtil.getResources().getDimension(R.dimen.normal_font);
		couponMessage.visibility = View.GONE;
        return couponMessage;
	}

	@Override
	public void onFirstViewCreated() {

		Bundle bundle = getArguments();
		// Both values are read from the arguments before the base setup runs. orderId is needed by
		// the load started in initViews.
		orderId = bundle.getString("orderid");
		backIdentifier = bundle.getString("backidentifier");

		super.onFirstViewCreated();

	}

	@Override
	protected void onPostLoad() {
		// With no back identifier the page just goes back; otherwise it jumps to the named page in
		// the activity stack.
		if (TextUtils.isEmpty(backIdentifier)) {
			goBack();
		} else {
			ActivityStackManager.getInstance().navigateToPage(backIdentifier);
		}

	}

	@Override
	protected void initViews() {
		super.initViews();

		setPullDownEnabled(false);
		setPullUpEnabled(false);
		getNavBar().setTitle(ResourceUtil.getString(R.string.pay_title));


		// The loaded detail is handled by PaySuccessOrderTask.
		OrderBiz.loadOrderDetailOptions(orderId, false, false, true, new PaySuccessOrderTask(this));
	}
}
