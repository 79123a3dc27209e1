/*
 * Displays one followed product in a frame table cell, with image, title, prices, a sold-out label
 * and either a cart button or an arrival-notice button. createContentView inflates the layout and
 * attaches one shared click listener to both buttons. onBind fills the views from a FollowCellItem
 * and remembers it in boundItem. loadProductDetail uses that remembered item to open an
 * ArrivalNoticeDialog for its SKU, and resetCell puts the default image back.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.modules.product.ArrivalNoticeDialog;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class FollowCell extends UITableViewCell {

	private View.OnClickListener clickListener;
	private LinearLayout rootItemView;
	private ImageView goodsImage;
	private TextView soldOutLabel;
	private TextView goodsTitle;
	private TextView referencePriceLabel;
	private TextView sellingPriceLabel;
	private TextView cartButton;
	private TextView arriveNoticeButton;
	private TextView cheapTextView;
	private ArrivalNoticeDialog productLoader;
	/**
	 * Set on each bind. loadProductDetail reads its sku, so it must not run before a
	 * FollowCellItem has been bound.
	 */
	FollowCellItem boundItem;

	public FollowCell(Context context) {
		super(context);
	}

	public FollowCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FollowCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	final void loadProductDetail() {
		// The dialog object is created on first use and reused for later calls on this cell.
		if (productLoader == null) {
			productLoader = new ArrivalNoticeDialog();
		}
		productLoader.show(getContext(), boundItem.sku.itemId, new FollowNoticeCallback(FollowCell.this));
	}

	/**
	 * Image edge in pixels for 110 dp. It sizes both the requested image URL and the loader call,
	 * and createContentView computes it again.
	 */
	int imageSize = DisplayUtil.dpToPx(110.0F);
	{
		// Instance initializer that creates one FollowCellClickListener tied to this cell; both
		// buttons share it.
		clickListener = new FollowCellClickListener(FollowCell.this);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		View itemView = inflateChild(inflater, R.layout.cms_follow_cell, container);
		rootItemView = (LinearLayout) itemView.findViewById(R.id.root_item_view);
		goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
		soldOutLabel = (TextView) itemView.findViewById(R.id.sold_out_label);
		goodsTitle = (TextView) itemView.findViewById(R.id.goods_title);
		cheapTextView = (TextView) itemView.findViewById(R.id.cheap_tv);
		arriveNoticeButton = (TextView) itemView.findViewById(R.id.notice_product_arrive_tv);
		sellingPriceLabel = (TextView) itemView.findViewById(R.id.selling_price_label);
		referencePriceLabel = (TextView) itemView.findViewById(R.id.reference_price_label);
		// The reference price is drawn struck through.
		referencePriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		cartButton = (TextView) itemView.findViewById(R.id.cart_action_btn);

		cartButton.setOnClickListener(ListenerWrappers.wrapClick(clickListener));
		arriveNoticeButton.setOnClickListener(ListenerWrappers.wrapClick(clickListener));
		imageSize = DisplayUtil.dpToPx(110.0F);
		return itemView;
	}

	@Override
	protected void onBind(CellModel model, int itemIndex) {
		super.onBind(model, itemIndex);
		// Models of any other type go only to the superclass and leave these views unchanged.
		if (model instanceof FollowCellItem) {
			FollowCellItem item = (FollowCellItem) model;
			boundItem = item;
			setOnLongClickListener(item.longClickListener);
			boolean available = !item.sku.isSoldOut();

			// With an empty URL no request is made, so the goods image keeps whatever resetCell
			// set.
			if (!TextUtils.isEmpty(item.sku.imageUrl)) {
				ImageLoader.getInstance().displayWithSize(goodsImage,
						WebUrlUtil.urlString(item.sku.imageUrl, imageSize, imageSize, true),
						imageSize);
			}

			long sellingPrice = item.sku.sellingPrice;
			long referencePrice = item.sku.referencePrice;

			soldOutLabel.setVisibility(available ? View.GONE : View.VISIBLE);
			// A single space stands in for an empty or null name.
			goodsTitle.setText(!TextUtils.isEmpty(item.sku.skuName) ? item.sku.skuName : " ");

			sellingPriceLabel.setText(
					ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(sellingPrice));

			// The reference price shows only when it is above the selling price. For example,
			// reference 12900 with selling 9900 shows both, while equal values leave the reference
			// text empty.
			boolean PriceDown = referencePrice > sellingPrice;
			referencePriceLabel.setText(PriceDown ? TextFormatUtils.formatCentsFixed(referencePrice) : "");

			// The available and sold-out states are exclusive. An available item shows the cart
			// button and hides the label and notice button; a sold-out item does the reverse.
			cartButton.setVisibility(available ? View.VISIBLE : View.GONE);
			arriveNoticeButton.setVisibility(available ? View.GONE : View.VISIBLE);

			int lessThanCollectedPrice = item.sku.lessThanCollectedPrice;
			// Zero hides the hint and leaves its old text unseen. Any other value builds the text
			// from a prefix string, the amount in red and a currency suffix.
			cheapTextView.setVisibility((lessThanCollectedPrice != 0) ? View.VISIBLE : View.GONE);
			if (lessThanCollectedPrice != 0) {
				TextBuilder textBuilder = new TextBuilder();
				textBuilder.append(ResourceUtil.getString(R.string.cheap_than_collect_goods_before));
				textBuilder.append("" + TextFormatUtils.formatCentsFixed(lessThanCollectedPrice), R.color.red_text);
				textBuilder.append(ResourceUtil.getString(R.string.money_character));
				cheapTextView.setText(textBuilder.build());
			}

		}
	}

	@Override
	protected void resetCell() {
		goodsImage.setImageResource(R.drawable.def_album_icon);
	}

}
