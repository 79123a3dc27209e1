/*
 * Renders one delivery package of an order: its number, warehouse, status, newest logistics event,
 * one inflated row per product, and a tax-refund panel whose text and click handler depend on the
 * refund state. initItemViews finds the views once, and setEntity rebinds them from an
 * OrderDetailPackageEntity and its deliveryInfo. Click listeners are wrapped by ListenerWrappers
 * and receive this item, the entity and, for the header and product rows, the index and package
 * code. setEntity only ever makes the refund panel visible, so resetDividerMargin is the one place
 * that hides it and removes its listener.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.entity.LogisticsEvent;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.entity.RefundTaxInfo;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;

/**
 * 订单详情物流item
 */
public class OrderDetailPackageItem extends BaseListItem {

	public OrderDetailPackageItem(Context context) {
		super(context);
	}

	private TextView packageLabel;
	private TextView storeLabel;
	private TextView statusLabel;
	private TextView logisticsTimeLabel;
	private TextView logisticsDesLabel;
	private LinearLayout containerLayout;

	private View taxRefundPanel;
	private TextView taxRefundLabel;
	private ImageView taxRefundIcon;
	private View logisticsHeader;

	@Override
	public void initItemViews() {

		LayoutInflater.from(getContext()).inflate(
				R.layout.oder_detail_package_item, this);
		packageLabel = (TextView) findViewById(R.id.package_label);
		storeLabel = (TextView) findViewById(R.id.package_store_label);
		statusLabel = (TextView) findViewById(R.id.package_status_label);
		logisticsTimeLabel = (TextView) findViewById(R.id.logistics_time_label);
		logisticsDesLabel = (TextView) findViewById(R.id.logistics_des_label);
		logisticsHeader = findViewById(R.id.logistics_header);
		containerLayout = (LinearLayout) findViewById(R.id.container_layout);
		taxRefundPanel = findViewById(R.id.tax_refund_pannel);
		taxRefundLabel = (TextView) findViewById(R.id.tax_refund_label);
		taxRefundIcon = (ImageView) findViewById(R.id.tax_refund_icon);
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();

		taxRefundPanel.setVisibility(View.GONE);
		taxRefundIcon.setVisibility(View.GONE);
		taxRefundPanel.setOnClickListener(null);
	}

	@Override
	public void setEntity(ItemSpec item) {

		super.setEntity(item);

		// A non-null item that is not an OrderDetailPackageEntity fails the cast with a
		// ClassCastException, and deliveryInfo is dereferenced without a check.
		if (item != null) {
			OrderDetailPackageEntity _item = (OrderDetailPackageEntity) item;

			final String packageCode = _item.packageCode;
			final int index = _item.index;
			// The number is appended only when expanded is true and is 1-based: index 0 shows the
			// label followed by "1", while a collapsed entity shows the bare label.
			String packageNumber = ResourceUtil.getString(R.string.order_list_package_label) + (_item.expanded ? Integer.toString(_item.index+1):"");
			packageLabel.setText(packageNumber);

			storeLabel.setText(StringUtil.nullToEmpty(_item.deliveryInfo.shippingWarehouse));
			statusLabel.setText(_item.deliveryInfo.statusDisplayString());

			// 物流
			// 取第一条
			if(_item.deliveryInfo.actionTraceItemList != null && _item.deliveryInfo.actionTraceItemList.size() > 0){
				LogisticsEvent detail = _item.deliveryInfo.actionTraceItemList.get(0);
				logisticsTimeLabel.setText(DateUtils2.formatDateTime(detail.getEventAt()));
				logisticsDesLabel.setText(StringUtil.nullToEmpty(detail.remark));
			}else{
				// Both branches set both labels, so a package without trace events shows its
				// shipping time and warehouse rather than keeping another package's event.
				logisticsTimeLabel.setText(StringUtil.nullToEmpty(_item.deliveryInfo.shippingTime));
				logisticsDesLabel.setText(StringUtil.nullToEmpty(_item.deliveryInfo.shippingWarehouse));
			}

			// 物流点击;
			final OrderPackage pkg = _item.deliveryInfo;
			// The header listener is replaced on every bind, so a reused item opens the package it
			// currently shows.
			logisticsHeader.setOnClickListener(ListenerWrappers
					.wrapClick(new PackageDetailClickListener(
							OrderDetailPackageItem.this,
							_item, index, packageCode,
							pkg)));

			if (_item.deliveryInfo.orderGoodsItemList != null
					&& _item.deliveryInfo.orderGoodsItemList.size() > 0) {
				setHiddenDivider(false);
				// Old rows are removed before the loop adds new ones; without this, each rebind
				// would append another set of rows under the earlier ones.
				containerLayout.removeAllViews();

				long goodsNumber = _item.deliveryInfo.orderGoodsItemList.size();
				for (int i = 0; i < goodsNumber; i++) {

					// 商品
					final OrderGoods orderGoods = _item.deliveryInfo.orderGoodsItemList
							.get(i);
					View view = LayoutInflater.from(getContext()).inflate(
							R.layout.order_detail_goods_item, null);

					// image
					ImageView productTv = (ImageView) view
							.findViewById(R.id.product_image_tv);
					// One 70dp pixel size is used for both the width and height in the image URL
					// and for the loader.
					int px = DisplayUtil.dpToPx(70.0F);
					ImageLoader.getInstance()
							.displayWithSize(
									productTv,
									WebUrlUtil.urlString(orderGoods.imageUrl,
											px, px, true),
									px);

					TextView productNameTv = (TextView) view
							.findViewById(R.id.product_name_tv);
					TextView productNamePrefixTv = (TextView) view
							.findViewById(R.id.product_name_prefix);
					// For group-buy goods the prefix string is shown in its own view and also
					// written into the name text after one space and before two spaces; other
					// goods show the plain name and hide the prefix view.
					if (orderGoods.isGroupOnActivity()) {
						// 团购活动
						String prefix = ResourceUtil.getString(R.string.group_on_activity);
						productNameTv.setText(" " + prefix + "  "
								+ StringUtil.nullToEmpty(orderGoods.goodsName));
						productNamePrefixTv.setText(prefix);
						productNamePrefixTv.setVisibility(View.VISIBLE);

					} else {
						productNameTv.setText(StringUtil
								.nullToEmpty(orderGoods.goodsName));
						productNamePrefixTv.setVisibility(View.GONE);
					}

					TextView productPriceTv = (TextView) view
							.findViewById(R.id.product_price_tv);
					productPriceTv.setText(ResourceUtil.getString(R.string.rmb_char)
							+ TextFormatUtils
									.formatDecimalAmount(orderGoods.price));

					TextView productNumberTv = (TextView) view
							.findViewById(R.id.product_number_tv);
					productNumberTv.setText("x "
							+ Long.toString(orderGoods.quantity));

					// 底部分割线
					if (i + 1 == goodsNumber) {
						// With 3 goods only i = 2 satisfies i + 1 == 3, so the last row alone
						// loses its bottom line.
						View bottomView = view.findViewById(R.id.bottom_line);
						bottomView.setVisibility(View.GONE);
					}

					// Each row's listener captures that iteration's OrderGoods, so a tap reports
					// the product of its own row.
					view.setOnClickListener(ListenerWrappers
							.wrapClick(new PackageItemClickListener(
									OrderDetailPackageItem.this, _item,
									index, packageCode, orderGoods)));

					containerLayout.addView(view);
				}
			} else {
				// With no goods the container is cleared so rows from a previous bind do not
				// remain.
				setHiddenDivider(true);
				containerLayout.removeAllViews();
			}

			// 退税，不可退税，退税审核，退税失败，退税成功
			if (_item.deliveryInfo.allowRefundTax()
					&& ConfigManager.getInstance().getEnable("returntax") > 0) {
				// The panel appears only when the package allows a tax refund and the "returntax"
				// config value is greater than zero; otherwise it stays as resetDividerMargin left
				// it.
				RefundTaxInfo taxInfo = _item.deliveryInfo.refundTaxInfo;
				if (taxInfo != null) {
					taxRefundPanel.setVisibility(View.VISIBLE);

					// state is compared after nullToEmpty, so a null state matches none of the
					// named values and falls through to the apply branch.
					if ("AUDITING".equals(StringUtil.nullToEmpty(taxInfo.state))) {
						taxRefundLabel
								.setText(ResourceUtil.getString(R.string.refund_tax_auditing));

						taxRefundIcon.setVisibility(View.GONE);
					} else if ("AUDIT_FAIL".equals(StringUtil.nullToEmpty(taxInfo.state))) {
						// failReason, or "" when null, is substituted into the refund_tax_failed
						// format; auditing and success set no listener and hide the icon.
						taxRefundLabel.setText(String.format(ResourceUtil.getString(R.string.refund_tax_failed), StringUtil.nullToEmpty(taxInfo.failReason)));

						taxRefundIcon.setVisibility(View.VISIBLE);

						// Failed audits use PackageRefreshClickListener, other unknown states
						// PackageRetryClickListener, and a missing RefundTaxInfo
						// PackageActionClickListener, so the last two show the same apply label
						// but route taps differently.
						taxRefundPanel
								.setOnClickListener(ListenerWrappers
										.wrapClick(new PackageRefreshClickListener(
												OrderDetailPackageItem.this,
												_item)));
					} else if ("REFUND_SUCCESS".equals(StringUtil
							.nullToEmpty(taxInfo.state))) {
						taxRefundLabel
								.setText(ResourceUtil.getString(R.string.refund_tax_succes));
						taxRefundIcon.setVisibility(View.GONE);
					} else {
						taxRefundLabel
								.setText(ResourceUtil.getString(R.string.apply_refund_tax));
						taxRefundIcon.setVisibility(View.VISIBLE);

						taxRefundPanel
								.setOnClickListener(ListenerWrappers
										.wrapClick(new PackageRetryClickListener(
												OrderDetailPackageItem.this,
												_item)));
					}
				} else {
					taxRefundPanel.setVisibility(View.VISIBLE);

					taxRefundLabel
							.setText(ResourceUtil.getString(R.string.apply_refund_tax));
					
					taxRefundIcon.setVisibility(View.VISIBLE);

					taxRefundPanel
							.setOnClickListener(ListenerWrappers
									.wrapClick(new PackageActionClickListener(
											OrderDetailPackageItem.this,
											_item)));
				}
			}

		}
	}

}
