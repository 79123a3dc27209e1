/*
 * Shows four order-status tabs, for orders waiting on payment, shipping, receipt and comment. Each
 * tab is a TabItemHolder with a title, an icon, a count badge and its own click listener.
 * initItemViews builds and labels the tabs once with empty badges. setEntity writes the counts
 * from the user-center badge info, and resetDividerMargin blanks them again for reuse.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class OrderTabBarItem extends BaseListItem {

	private TabItemHolder waitPayTab;
	private TabItemHolder waitShipTab;
	private TabItemHolder waitReceiveTab;
	private TabItemHolder waitCommentTab;
	private View rootView;

	OrderTabBarEntity entity;

	public OrderTabBarItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.order_tab_bar_item,
				OrderTabBarItem.this);

		View waitPayView = rootView.findViewById(R.id.wait_pay_tab);
		// Each holder wraps one tab view from the inflated layout, and its itemView receives the
		// click listener set below.
		waitPayTab = new TabItemHolder(waitPayView);

		View waitShipView = rootView.findViewById(R.id.wait_ship_tab);
		waitShipTab = new TabItemHolder(waitShipView);

		View waitReceiveView = rootView.findViewById(R.id.wait_receive_tab);
		waitReceiveTab = new TabItemHolder(waitReceiveView);

		View waitCommentView = rootView.findViewById(R.id.wait_comment_tab);
		waitCommentTab = new TabItemHolder(waitCommentView);

		waitPayTab.setTitle(ResourceUtil.getString(R.string.order_payment_status_waitpay));
		waitPayTab.setIconRes(R.drawable.icon_daifukuan);
		waitPayTab.setBadge("");
		waitPayTab.itemView.setOnClickListener(ListenerWrappers.wrapClick(new OrderTabFirstClickListener(OrderTabBarItem.this)));
		waitShipTab.setTitle(ResourceUtil.getString(R.string.order_status_wait_shipping));
		waitShipTab.setIconRes(R.drawable.icon_daifahuo);
		waitShipTab.setBadge("");
		waitShipTab.itemView.setOnClickListener(ListenerWrappers.wrapClick(new OrderTabSecondClickListener(OrderTabBarItem.this)));
		waitReceiveTab.setTitle(ResourceUtil.getString(R.string.order_status_wait_receive));
		waitReceiveTab.setIconRes(R.drawable.icon_daishouhuo);
		waitReceiveTab.setBadge("");
		waitReceiveTab.itemView.setOnClickListener(ListenerWrappers.wrapClick(new OrderTabThirdClickListener(OrderTabBarItem.this)));
		waitCommentTab.setTitle(ResourceUtil.getString(R.string.order_status_wait_comment));
		waitCommentTab.setIconRes(R.drawable.icon_pingjia);
		waitCommentTab.setBadge("");
		waitCommentTab.itemView.setOnClickListener(ListenerWrappers.wrapClick(new OrderTabFourthClickListener(OrderTabBarItem.this)));

	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		// Badges go back to empty text so a reused row shows no counts from an earlier entity.
		entity = null;
		waitPayTab.setBadge("");
		waitReceiveTab.setBadge("");
		waitShipTab.setBadge("");
		waitCommentTab.setBadge("");
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (OrderTabBarEntity) spec;
		// spec is checked after the cast, which lets null through. If any link in the chain is
		// null, the badges keep their current text, which is empty after a reset. Each count is
		// shown as its decimal string, e.g. 3 becomes "3" and 0 becomes "0".
		if (spec != null && entity.userCenterInfo != null && entity.userCenterInfo.orderBadgeInfo != null) {
			waitPayTab.setBadge(Integer.toString(entity.userCenterInfo.orderBadgeInfo.waitPayCount));
			// The receive tab shows waitCompletedCount.
			waitReceiveTab.setBadge(Integer.toString(entity.userCenterInfo.orderBadgeInfo.waitCompletedCount));
			waitShipTab.setBadge(Integer.toString(entity.userCenterInfo.orderBadgeInfo.waitShippingCount));
			waitCommentTab.setBadge(Integer.toString(entity.userCenterInfo.orderBadgeInfo.waitCommentCount));
		}
	}
}
