/*
 * Shows one search result in a list cell, drawn from either the model's item or its product. It
 * shows an image, name, current price and a struck-through original price; item results also get a
 * sold-out label and a sales and comment line. The cart button passes clicks to
 * SearchGoodsCellClickListener, and notifyItemClicked reports the result's id to the model's
 * clickListener. resetCell restores the defaults for the fields that onBind sets only in some
 * cases.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class SearchGoodsCell extends UITableViewCell {
	private ImageView productImage;
	private TextView productName;
	private TextView productPrice;
	private TextView originalPrice;
	private TextView soldOutLabel;
	private TextView addCartButton;
	private TextView saleCommentText;

	public SearchGoodsCell(Context context) {
		super(context);
	}

	public SearchGoodsCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchGoodsCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Prefers the item's id over the product's. Nothing is reported when neither exists or the id
	 * is not positive, as with an id of 0.
	 */
	final void notifyItemClicked() {
		SearchGoodsCellModel model = (SearchGoodsCellModel) getCellModel();
		if (model == null || model.clickListener == null) {
			return;
		}

		long id = 0;
		if (model.item != null) {
			id = model.item.itemId;
		} else if (model.product != null) {
			id = model.product.itemId;
		}
		if (id > 0) {
			model.clickListener.onIdSelected(id);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflateChild(inflater, R.layout.search_goods_cell, parent);

		productImage = (ImageView) view.findViewById(R.id.product_image_tv);
		productName = (TextView) view.findViewById(R.id.product_name_tv);
		productPrice = (TextView) view.findViewById(R.id.product_price_tv);
		originalPrice = (TextView) view.findViewById(R.id.original_price_tv);
		// The strike-through paint flag is set once here and kept for every bind.
		originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		soldOutLabel = (TextView) view.findViewById(R.id.sold_out_label);

		addCartButton = (TextView) view.findViewById(R.id.add_cart_btn);

		saleCommentText = (TextView) view.findViewById(R.id.sale_comment_tv);

		addCartButton.setOnClickListener(ListenerWrappers
				.wrapClick(new SearchGoodsCellClickListener(this)));

		return view;
	}

	@Override
	protected void onBind(CellModel model, int position) {
		super.onBind(model, position);

		if (model instanceof SearchGoodsCellModel) {
			SearchGoodsCellModel gsm = (SearchGoodsCellModel) model;

			// Images are requested and displayed at 100dp square.
			int imageLength = DisplayUtil.dpToPx(100);
			// The model carries either an item or a product, each with its own fields
			if (gsm.item != null) {
				ImageLoader.getInstance().displayWithSize(
						productImage,
						WebUrlUtil.urlString(gsm.item.itemImageURL,
								imageLength, imageLength, true),
						imageLength);

				productName.setText(gsm.item.title);

				long priceCents = gsm.item.getFinalSellingPrice();
				long originCents = gsm.item.getFinalOriginPrice();
				productPrice.setText(ResourceUtil.getString(R.string.rmb_char)
						+ TextFormatUtils.formatCentsTrimmed(priceCents));
				// The original price appears only when it exceeds the selling price, e.g. 1999
				// against 1500 cents. Equal prices leave the field empty.
				if (originCents > priceCents) {
					originalPrice
							.setText(ResourceUtil.getString(R.string.rmb_char)
									+ TextFormatUtils
											.formatCentsTrimmed(originCents));
				}

				// When the item is sold out, the label takes the place of the add-cart button.
				if (gsm.item.isSoldOut()) {
					soldOutLabel.setVisibility(View.VISIBLE);
					addCartButton.setVisibility(View.GONE);
				}

				// When both counts are non-zero, the sold text and the comment text are joined by
				// four spaces. A single non-zero count gives only its own part, and two zero
				// counts hide the line.
				String saleComment = "";
				if (gsm.item.soldStock != 0) {
					saleComment += ResourceUtil.getString(R.string.sold_have,
							String.valueOf(gsm.item.soldStock));
				}
				if (gsm.item.commentSize != 0) {
					saleComment += TextUtils.isEmpty(saleComment) ? "" : "    ";
					saleComment += ResourceUtil.getString(
							R.string.comment_size,
							String.valueOf(gsm.item.commentSize));
				}
				boolean hidden = TextUtils.isEmpty(saleComment);
				if (!hidden) {
					saleCommentText.setText(saleComment);
				}
				saleCommentText.setVisibility(hidden ? View.GONE : View.VISIBLE);

			} else if (gsm.product != null) {
				ImageLoader.getInstance().displayWithSize(
						productImage,
						WebUrlUtil.urlString(gsm.product.imageMedia.urlString,
								imageLength, imageLength, true),
						imageLength);

				productName.setText(gsm.product.productName);

				// Prices are compared in cents through toCents but displayed from the decimal
				// values.
				long priceCents = TextFormatUtils.toCents(gsm.product.sellingPrice);
				long originCents = TextFormatUtils.toCents(gsm.product.originPrice);
				productPrice.setText(ResourceUtil.getString(R.string.rmb_char)
						+ TextFormatUtils.formatDecimalAmount(gsm.product.sellingPrice));
				if (originCents > priceCents) {
					originalPrice
							.setText(ResourceUtil.getString(R.string.rmb_char)
									+ TextFormatUtils
									.formatDecimalAmount(gsm.product.originPrice));
				}

			}

		}
	}

	@Override
	protected void resetCell() {
		productName.setText("");
		productPrice.setText("");
		originalPrice.setText("");

		soldOutLabel.setVisibility(View.GONE);
		addCartButton.setVisibility(View.VISIBLE);

		saleCommentText.setVisibility(View.GONE);
		saleCommentText.setText("");
	}
}
