/*
 * Renders one order card in the order list: order id, optional share button, colored status, one
 * OrderPackageItem per package, total price, goods count and up to two action buttons. setEntity
 * reads everything from the entity's order and takes every click handler from the entity itself,
 * so the card only wires listeners and never acts on the order. Buttons are collected in a fixed
 * priority order and only the last two are shown.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表item
 */
public class OrderListItem extends BaseListItem {
	public OrderListItem(Context context) {
		super(context);
	}

	View contentView;
	TextView orderIdTv;
	TextView shareBtn;
	TextView statusTv;

	LinearLayout contentLayout;
	TextView priceLabel;
	TextView countLabel;

	CharSequence orderIdPrefix;
	TextView firstBtn;
	TextView secondBtn;

	@Override
	public void initItemViews() {
		// inflate with this as root and attachToRoot true returns this, so contentView is the item
		// itself.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_list_item_view, this);
		orderIdTv = (TextView) contentView.findViewById(R.id.order_id_tv);
		shareBtn = (TextView) contentView.findViewById(R.id.packet_share_btn);
		statusTv = (TextView) contentView.findViewById(R.id.order_stauts_tv);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
		priceLabel= (TextView) contentView.findViewById(R.id.order_price_label);
		countLabel= (TextView) contentView.findViewById(R.id.item_count_label);
		firstBtn = (TextView) contentView.findViewById(R.id.first_btn);
		secondBtn= (TextView) contentView.findViewById(R.id.second_btn);

		// Read once as a CharSequence and concatenated with the order id on every bind.
		orderIdPrefix= getContext().getResources().getText(R.string.order_id_name);
	}
	OrderListItemEntity entity;

	@Override
	public void setEntity(ItemSpec item) {

		super.setEntity(item);

		entity = (OrderListItemEntity)item;

		// 订单
		orderIdTv.setText(orderIdPrefix + entity.order.orderId);
		// 分享小包
		if (entity.order.canShareBag()) {
			shareBtn.setVisibility(View.VISIBLE);
			shareBtn.setOnClickListener(entity.shareBagListener);

		} else {
			shareBtn.setVisibility(View.GONE);
		}
		// 订单状态
		statusTv.setText(entity.order.statusDisplayString());

		// Cancelled orders get normal_sub_info, completed, closed or receipted ones normal_text,
		// and any other status app_style.
		if (entity.order.isCancelStatus()) {
			statusTv.setTextColor(getContext().getResources().getColor(R.color.normal_sub_info));
		} else if (entity.order.isCompletedStatus() || entity.order.isCloseStatus() || entity.order.isReceiptedStatus()) {
			statusTv.setTextColor(getContext().getResources().getColor(R.color.normal_text));
		} else {
			statusTv.setTextColor(getContext().getResources().getColor(R.color.app_style));
		}

		// 包裹列表
		contentLayout.removeAllViews();
		// contentLayout is emptied just above, so packages are rebuilt on each bind; a null
		// package list leaves the area empty.
		if (entity.order.orderPackageItemList != null) {
			int size = entity.order.orderPackageItemList.size();
			for (int i = 0; i < size; i++) {
				OrderPackage pkg = entity.order.orderPackageItemList.get(i);

				// Each package view is sized by its own goods count, numbered from 1, and hides
				// its label when the order has only one package; two packages show labels ending
				// in 1 and 2.
				OrderPackageItem packageItem = new OrderPackageItem(getContext(),pkg.orderGoodsItemList.size());
				packageItem.bind(pkg, i+1);
				
				packageItem.setLabelHidden(size>1?false:true);

				View contentView = packageItem.contentView;
				contentLayout.addView(contentView);
			}
		}

		// 订单总价
		priceLabel.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(entity.order.realPrice));
		// 商品数量
		String totalGoods = String.format(ResourceUtil.getString(R.string.order_goods_count_format),entity.order.getAllGoods().size());
		countLabel.setText(totalGoods);

		//btn
		List<String> btnList =new ArrayList<String>();
		// Texts and handlers are added in step, so one index gives a button's text and its
		// listener.
		List<OnClickListener> clickListenerList = new ArrayList<OnClickListener>();

		if (entity.order.canDelete()) {
			btnList.add(ResourceUtil.getString(R.string.order_delete_btn));
			clickListenerList.add(entity.removeListener);
		}

		if (entity.order.canCancel()) {
			btnList.add(ResourceUtil.getString(R.string.cancel_order));
			clickListenerList.add(entity.cancelListener);
		}

		// 再次购买
		if (ShoppingCartManager.getInstance().isCartEnabled() && entity.order.canRepay()) {
			// Rebuy needs both the cart feature enabled and the order allowing it.
			btnList.add(ResourceUtil.getString(R.string.order_again_bug));
			clickListenerList.add(entity.rebuyListener);
		}

		if (entity.order.canComment()) {
			// commentStatus 1 offers an appended comment, 2 a view of the comment, and any other
			// value a new comment.
			if (entity.order.commentStatus == 1) {
				btnList.add(ResourceUtil.getString(R.string.order_recomment));
				clickListenerList.add(entity.appendCommentListener);
			} else if (entity.order.commentStatus == 2) {
				btnList.add(ResourceUtil.getString(R.string.order_view_comment));
				clickListenerList.add(entity.viewCommentListener);
			} else {
				btnList.add(ResourceUtil.getString(R.string.order_send_comment));
				clickListenerList.add(entity.commentListener);
			}
		}

		if (entity.order.needReceipt()) {
			btnList.add(ResourceUtil.getString(R.string.order_need_receipt));
			clickListenerList.add(entity.receiptListener);
		}

		if (entity.order.needPay()) {
			btnList.add(ResourceUtil.getString(R.string.order_need_pay));
			clickListenerList.add(entity.payListener);
		}

		// Only the last two entries are shown: collecting delete, view comment and pay gives
		// secondBtn "pay" in red, firstBtn "view comment" in grey, and delete is dropped.
		int btnSize = btnList.size();
		// 取最后一个btn
		if(btnSize > 0){
			secondBtn.setVisibility(View.VISIBLE);

			String btnText = btnList.get(btnSize-1);
			OnClickListener clickListener = clickListenerList.get(btnSize-1);
			secondBtn.setText(btnText);
			secondBtn.setOnClickListener(clickListener);

			// Red is chosen by matching the text against five resource strings (pay, receipt and
			// the three comment labels); delete, cancel and rebuy stay grey.
			if (ResourceUtil.getString(R.string.order_need_pay).equals(btnText)
					|| ResourceUtil.getString(R.string.order_need_receipt).equals(btnText)
					|| ResourceUtil.getString(R.string.order_recomment).equals(btnText)
					|| ResourceUtil.getString(R.string.order_view_comment).equals(btnText)
					|| ResourceUtil.getString(R.string.order_send_comment).equals(btnText)) {
				secondBtn.setTextColor(ResourceUtil.getColor(R.color.white));
				secondBtn.setBackgroundResource(R.drawable.red_circle_bg);
			} else {
				secondBtn.setTextColor(ResourceUtil.getColor(R.color.normal_text));
				secondBtn.setBackgroundResource(R.drawable.grey_circle_bg);
			}

		} else {
			firstBtn.setVisibility(View.GONE);
			secondBtn.setVisibility(View.GONE);
		}

		// 取倒数第二个
		if (btnSize > 1) {
			// The second-to-last button is always grey, whatever its action.
			String btnText = btnList.get(btnSize-2);
			OnClickListener clickListener = clickListenerList.get(btnSize-2);
			firstBtn.setVisibility(View.VISIBLE);
			firstBtn.setText(btnText);
			firstBtn.setOnClickListener(clickListener);

			firstBtn.setTextColor(ResourceUtil.getColor(R.color.normal_text));
			firstBtn.setBackgroundResource(R.drawable.grey_circle_bg);


		} else {
			firstBtn.setVisibility(View.GONE);
		}

	}

}
