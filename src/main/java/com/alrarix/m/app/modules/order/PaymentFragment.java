/*
 * Shows the order payment page: a countdown row, the available Alipay and WeChat Pay options, an
 * optional group of further payment modes, and a footer buy button. initViews loads the order
 * through PaymentInfoTask, and refreshItems builds the rows from the order field. Tapping an
 * option records the choice under the user's key and rebuilds the list. The buy button leads to
 * startPayment, which maps the choice to an order pay key and passes the result to
 * PaymentResultTask. The countdown entity's periodic task is unregistered when the page is
 * destroyed.
 */
package com.alrarix.m.app.modules.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.biz.PaymentBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.OrderDetail;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.app.view.common.TitleCheckEntity;
import com.alrarix.m.app.view.order.MorePaymentsEntity;
import com.alrarix.m.app.view.order.OrderPayStatusEntity;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends BaseListFragment {
	String backIdentifier;
	TextView buyButton;
	OrderDetail order;

	private String orderId;
	private View footerBar;
	private OrderPayStatusEntity limitItem;
	private MorePaymentsEntity otherPaymentsGroup;
	private List payModes;

	List items = new ArrayList();
	private PaymentBiz paymentBiz;
	/**
	 * Holds "ALIPAY", "WXPAY", a value stored earlier, or null; it is compared with each mode's
	 * subtitle.
	 */
	private String selectedPayMode; // "pay.mode"

	/**
	 * limitItem, payModes and otherPaymentsGroup are created once and kept. Later calls only
	 * change which mode is checked and how the modes are grouped. order must already be loaded.
	 */
	final void refreshItems() {

		items.clear();
		if (limitItem == null) {
			limitItem = new OrderPayStatusEntity();
			limitItem.remainMillis = order.price;
			limitItem.serverTimeOffset = order.gmtEnd;
			// This key matches the one unregistered in onDestroyPage, so each fragment instance
			// has its own periodic task.
			limitItem.orderNo = "order_pay_limit" + hashCode();
			limitItem.timeoutCallback = new PaymentActionCallback(this);
		}
		items.add(limitItem);

		// need to update
		if (payModes == null) {
			payModes = new ArrayList();

			// Picked before the items are built, because both builders mark an item checked when
			// it matches selectedPayMode.
			selectedPayMode = pickDefaultPayMode(order);

			// hints: 若没有折扣不显示倒计时

			boolean noDiscount = false;

			TitleCheckEntity alipay = buildAlipayItem(order);
			if (alipay != null) {
				payModes.add(alipay);
				// noDiscount becomes true if any available mode has a zero discount. For example,
				// Alipay 5 and WeChat 0 give true, which hides the countdown and clears
				// discountApplied on both.
				noDiscount = alipay.discountAmount == 0;
			}

			TitleCheckEntity wxpay = buildWxpayItem(order);
			if (wxpay != null) {
				// 给出默认支付方式
				if (wxpay.checked) {
					// A checked WeChat item goes to the front so the default mode is listed first.
					payModes.add(0, wxpay);
				} else {
					payModes.add(wxpay);
				}
				if (wxpay.discountAmount == 0) {
					noDiscount = true;
				}
			}


			limitItem.showCountdown = !noDiscount;

			if (alipay != null) {
				alipay.discountApplied = !noDiscount;
			}
			if (wxpay != null) {
				wxpay.discountApplied = !noDiscount;

			}
		}

		if (otherPaymentsGroup == null) {
			otherPaymentsGroup = new MorePaymentsEntity();
			// set to expand if only one remains
			if (payModes.size() <= 1) {
				// With zero or one mode there is nothing to fold away, so the group starts
				// expanded.
				otherPaymentsGroup.expanded = true;
			}
		}

		// Reset on every refresh, so modes are not added to the group twice.
		otherPaymentsGroup.paymentList = null;
		boolean matched = false;
		for (Object pm : payModes) {
			TitleCheckEntity paymentMode = (TitleCheckEntity) pm;

			if (StringUtil.nullToEmpty(selectedPayMode)
					.equals(paymentMode.subtitle)) {
				// The selected mode's discount is copied into the countdown row.
				limitItem.deadlineMillis = paymentMode.discountAmount;
				paymentMode.checked = true;
				matched = true;
			} else {
				paymentMode.checked = false;
			}

			// While the group is collapsed, modes the order does not list for priority display are
			// held in the group instead of the main list.
			if (!otherPaymentsGroup.expanded
					&& (!order.priorDisplayPaymentModeWithPayKey(paymentMode.title))) {
				if (otherPaymentsGroup.paymentList == null) {
					otherPaymentsGroup.paymentList = new ArrayList();
				}
				otherPaymentsGroup.paymentList.add(paymentMode);
			} else {
				items.add(paymentMode);
			}
		}

		if (!otherPaymentsGroup.expanded
				&& otherPaymentsGroup.paymentList != null
				&& otherPaymentsGroup.paymentList.size() > 0) {
			items.add(otherPaymentsGroup);
		}

		// If the selection matches no mode, the first mode is chosen and saved as the user's
		// preference; with no modes the selection stays null.
		if (!matched) {
			selectedPayMode = null;
			if (payModes.size() > 0) {
				TitleCheckEntity firstMode = (TitleCheckEntity) payModes.get(0);
				selectedPayMode = firstMode.subtitle;
				firstMode.checked = true;
				limitItem.deadlineMillis = firstMode.discountAmount;
				SystemSettings.getInstance().putString(UserSession.getInstance().getUserKey() + "pay.mode", selectedPayMode);
			}
		}

		setData(items);
	}

	/**
	 * Checks the order id and the selection, and stops silently if no pay key can be resolved. The
	 * buy button is disabled before the pay call goes out.
	 */
	final void startPayment() {
		// pay order
		if (TextUtils.isEmpty(orderId)) {
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.illegal_order));
			return;
		}

		String payKey = selectedPayMode;
        if(TextUtils.isEmpty(payKey)){
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_selected_pay_mode));
            return ;
        }

        payKey = resolvePayKey(payKey);

        if(TextUtils.isEmpty(payKey)){
            return ;
        }


		String wxpareKey = ConfigManager.getInstance().getSubInfoValue("wxpay", "paykey");
		String alipayKey = ConfigManager.getInstance().getSubInfoValue("alipay", "paykey");

		buyButton.setEnabled(false);
		String orderNo = orderId;
		paymentBiz.pay(orderId, payKey, getActivity(),
				new PaymentResultTask(this, orderNo, payKey, alipayKey, wxpareKey));

	}

    /**
     * Any value other than "WXPAY" uses the Alipay config. The result is the order's mode for the
     * configured pay key, or the configured default key if that mode is empty.
     */
    private String resolvePayKey(String payKey){
        String finalKey;
        String key;
        String defaultKey;
        if(payKey.equals("WXPAY")){
            key = ConfigManager.getInstance().getSubInfoValue("wxpay", "paykey");
            defaultKey = ConfigManager.getInstance().getSubInfoValue("wxpay", "defaultkey");
        }
        else{
            key= ConfigManager.getInstance().getSubInfoValue("alipay", "paykey");
            defaultKey = ConfigManager.getInstance().getSubInfoValue("alipay", "defaultkey");
        }

        finalKey = order.paymentModeWithPayKey(key);

        if(!TextUtils.isEmpty(finalKey)){
            return finalKey;
        }

        return defaultKey;
    }

	/**
	 * 取默认支付方式
	 * @param orderInfo
	 * @return pay.mode
	 */
	private String pickDefaultPayMode(OrderDetail orderInfo) {
		// A mode counts as the default if the order's first payment mode contains its lowercased
		// pay key; Alipay is checked first. Otherwise the choice saved for this user is used,
		// which may be null.
		String paymentDefaultMode = orderInfo.firstPaymentMode();

		if (ConfigManager.getInstance().getEnable("alipay") > 0
                && paymentDefaultMode.contains(ConfigManager.getInstance().getSubInfoValue("alipay", "paykey").toLowerCase())
                ) {
			return "ALIPAY";
		} else if (ConfigManager.getInstance().getEnable("wxpay") > 0
                && paymentDefaultMode.contains(ConfigManager.getInstance().getSubInfoValue("wxpay", "paykey").toLowerCase())
                ) {
			return "WXPAY";
        }

		return SystemSettings.getInstance().getString(UserSession.getInstance().getUserKey() + "pay.mode", null);
	}

	/**
	 * Returns null when Alipay is disabled or the order has no mode for its pay key. The config
	 * title is used if set, else the built-in string.
	 */
	private TitleCheckEntity buildAlipayItem(OrderDetail orderInfo) {
		if (ConfigManager.getInstance().getEnable("alipay") > 0) {
            String payKey = ConfigManager.getInstance().getSubInfoValue("alipay","paykey");
            if(orderInfo.containsPaymentModeWithPayKey(payKey)){
                String payMode = orderInfo.paymentModeWithPayKey(payKey);

                String alipayTitle = ConfigManager.getInstance().getSubInfoValue("alipay", "title");
                String titleString = TextUtils.isEmpty(alipayTitle) ? ResourceUtil.getString(R.string.payment_alipay_title) : alipayTitle;

                TitleCheckEntity newItem = new TitleCheckEntity();
                newItem.title = payKey;
                newItem.iconResId = R.drawable.icon_alipay;
                newItem.price = titleString;
                newItem.subtitle = "ALIPAY";
                // The discount is looked up by the order's mode string, not by the config key.
                newItem.discountAmount = orderInfo.discountWithPaymentMode(payMode);

                if (StringUtil.nullToEmpty(selectedPayMode).equals("ALIPAY")) {
                    newItem.checked = true;
                }
                return newItem;
            }



		}
		return null;
	}

	public void updateLastRefreshTime() {
		// The order info result goes to PaymentInfoTask.
		OrderBiz.loadOrderInfo(orderId, new PaymentInfoTask(this));
	}

	/**
	 * Same rules as buildAlipayItem, with the wxpay config and the WeChat icon.
	 */
	public TitleCheckEntity buildWxpayItem(OrderDetail orderInfo) {
		if (ConfigManager.getInstance().getEnable("wxpay") > 0) {
            String payKey = ConfigManager.getInstance().getSubInfoValue("wxpay", "paykey");
            if(orderInfo.containsPaymentModeWithPayKey(payKey)){
                String payMode = orderInfo.paymentModeWithPayKey(payKey);

                String wxpayTitle = ConfigManager.getInstance().getSubInfoValue("wxpay", "title");
                String titleString = TextUtils.isEmpty(wxpayTitle) ? ResourceUtil.getString(R.string.payment_wxpay_title) : wxpayTitle;
                TitleCheckEntity newItem = new TitleCheckEntity();
                newItem.title = payKey;
                newItem.price = titleString;
                newItem.iconResId = R.drawable.icon_wechat;
                newItem.subtitle = "WXPAY";
                newItem.discountAmount = orderInfo.discountWithPaymentMode(payMode);
                if (StringUtil.nullToEmpty(selectedPayMode).equals("WXPAY")) {
                    newItem.checked = true;
                }

                return newItem;
            }


		}
		return null;
	}

	@Override
	protected void onItemClick(AdapterView l, View v, int position, long id) {
		super.onItemClick(l, v, position, id);
		// The position indexes items directly, so rows in the list must match items one to one.
		ItemSpec item = (ItemSpec) items.get(position);
		if (item instanceof TitleCheckEntity) {
			selectedPayMode = ((TitleCheckEntity) item).subtitle;
			// The choice is saved per user, so pickDefaultPayMode can fall back to it next time.
			SystemSettings.getInstance().putString(UserSession.getInstance().getUserKey() + "pay.mode", selectedPayMode);
			refreshItems();

			if (StringUtil.nullToEmpty(selectedPayMode).equals("ALIPAY")) {
				// 支付宝点击次数
				Analytics.logEvent("OAliPay");
			} else if (StringUtil.nullToEmpty(selectedPayMode).equals("WXPAY")) {
				// 微信点击
				Analytics.logEvent("OWXPay");
			}
		} else if (item instanceof MorePaymentsEntity) {
			((MorePaymentsEntity) item).expanded = true;
			refreshItems();
		}

	}

	@Override
	public void onFirstViewCreated() {

		// Created before the base setup so it exists when payment starts.
		paymentBiz = new PaymentBiz(getActivity());

		Bundle bundle = getArguments();
		orderId = bundle.getString("orderid");

		backIdentifier = bundle.getString("backidentifier");

		super.onFirstViewCreated();

	}

	@Override
	protected void onPostLoad() {
		// Leaving asks for confirmation first; PaymentConfirmListener handles the answer.
		DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(
				R.string.are_you_sure_goback), ResourceUtil.getString(R.string.confirm),
				ResourceUtil.getString(R.string.cancel),
				new PaymentConfirmListener(this));
	}

	@Override
	public void onDestroyPage() {
		super.onDestroyPage();

		PeriodicTaskManager.getInstance().unregister(
				"order_pay_limit" + hashCode());
	}

	@Override
	protected void initViews() {
		super.initViews();

		getNavBar().setTitle(ResourceUtil.getString(R.string.payment_title));
		setRefreshMode(RefreshMode.DISABLED);

		footerBar = LayoutInflater.from(getActivity()).inflate(
				R.layout.payment_footerbar, null);
		setBottomView(footerBar);

		buyButton = (TextView) footerBar.findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(ListenerWrappers
				.wrapClick(new PaymentRefreshClickListener(this)));

		// Starts the order load that fills the list.
		updateLastRefreshTime();
	}

}
