/*
 * Shows one goods row with image, title, optional subtitle, a price pair and an action button.
 * resetCell sets every view to a default: placeholder image, empty texts, hidden sold-out label
 * and subtitle, cart button shown, other button hidden. onBind then changes only what the model
 * calls for, so the two must stay in step. Spike goods swap the cart button for a text button
 * whose label and enabled state follow the sale window. Other goods keep the cart button unless
 * sold out.
 */
package com.alrarix.m.app.view.cms;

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
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

/**
 * 单品列表项控件
 */
public class CMSSingleGoodsCell extends UITableViewCell {

    private ImageView goodsImage;
    private TextView soldOutLabel;
    private TextView titleLabel;
    private TextView subTitleLabel;
    private TextView sellingPriceLabel;
    private TextView referencePriceLabel;
    private LinearLayout priceLayout;
    private TextView cartButton;
    private TextView otherButton;

    SingleGoodsItem goodsData; // 当前商品对象

    /* 采购按钮事件 */
    private View.OnClickListener clickListener = new SingleGoodsClickListener(
            CMSSingleGoodsCell.this);

    public CMSSingleGoodsCell(Context context) {
        super(context);
    }

    public CMSSingleGoodsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSSingleGoodsCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflateChild(inflater, R.layout.cms_single_goods_cell, container);
        goodsImage = (ImageView) rootView.findViewById(R.id.goods_image);
        soldOutLabel = (TextView) rootView.findViewById(R.id.sold_out_label);
        titleLabel = (TextView) rootView.findViewById(R.id.goods_title);
        subTitleLabel = (TextView) rootView.findViewById(R.id.goods_sub_title);
        sellingPriceLabel = (TextView) rootView.findViewById(R.id.selling_price_label);
        referencePriceLabel = (TextView) rootView.findViewById(R.id.reference_price_label);
        // The reference price is drawn struck through for the life of the view.
        referencePriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceLayout = (LinearLayout) rootView.findViewById(R.id.price_layout);
        cartButton = (TextView) rootView.findViewById(R.id.cart_action_btn);
        // Both buttons share one wrapped listener.
        cartButton.setOnClickListener(ListenerWrappers.wrapClick(clickListener));
        otherButton = (TextView) rootView.findViewById(R.id.other_action_btn);
        otherButton.setOnClickListener(ListenerWrappers.wrapClick(clickListener));
        return rootView;
    }

    @Override
    protected void resetCell() {
        // onBind only fills or toggles the views a model needs and never resets the rest, so these
        // defaults are the starting state it relies on.
        goodsImage.setImageResource(R.drawable.def_album_icon);
        soldOutLabel.setVisibility(View.GONE);
        titleLabel.setText("");
        subTitleLabel.setText("");
        subTitleLabel.setVisibility(View.GONE);
        sellingPriceLabel.setText("");
        referencePriceLabel.setText("");
        cartButton.setVisibility(View.VISIBLE);
        otherButton.setVisibility(View.GONE);
        otherButton.setText("");
    }

    @Override
    protected void onBind(CellModel cellModel, int position) {
        super.onBind(cellModel, position);
        if (cellModel instanceof SingleGoodsItem) {
            goodsData = (SingleGoodsItem) cellModel; // 获得当前商品数据
            // goods is read without a null check, so the model must carry one.
            boolean isSoldOut = goodsData.goods.isSoldOut(); // 是否卖光啦
            // The image is requested square at 110dp per side, both in the URL and for the loader.
            int pxSize = DisplayUtil.dpToPx(110); // 图片尺寸

            // With no image URL nothing is loaded and the view keeps its current image, the
            // placeholder after resetCell.
            if (!TextUtils.isEmpty(goodsData.goods.imgUrl)) { // 异步图片显示
                ImageLoader
                        .getInstance()
                        .displayWithSize(
                                goodsImage,
                                WebUrlUtil.urlString(goodsData.goods.imgUrl, pxSize, pxSize, true),
                                pxSize);
            }

            if (isSoldOut) {
                soldOutLabel.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(goodsData.goods.name)) {
                titleLabel.setText(goodsData.goods.name);
            }

            if (!TextUtils.isEmpty(goodsData.goods.subName)) {
                subTitleLabel.setVisibility(View.VISIBLE);
                subTitleLabel.setText(goodsData.goods.subName);
            }

            if (goodsData.kind == GoodsKind.SPIKE) { // 特卖商品

                long spikePrice = goodsData.goods.getSpikePrice(); // 获得特卖价格
                long orignPrice = goodsData.goods.getFinalOriginPrice(); // 获得原价
                sellingPriceLabel.setText(ResourceUtil.getString(R.string.rmb_char)
                        + TextFormatUtils.formatCentsTrimmed(spikePrice));
                // The original price shows only when above the spike price; otherwise the label
                // keeps its current text.
                if (orignPrice > spikePrice) {
                    referencePriceLabel.setText(TextFormatUtils.formatCentsTrimmed(orignPrice));
                }

                int txtResId = R.string.shop_immediate; // 立即购买
                boolean enableOtherButton = true; // 是否可点击
                // A zero startTime skips every check, so even sold-out spike goods keep an enabled
                // buy-now label.
                if (goodsData.startTime != 0) {

                    // Checks run in order: before start, after end, then sold out. With a window
                    // of 1000 to 2000, a startTime of 500 gives will-begin, 2500 gives has-over,
                    // and 1500 gives has-shop-over if sold out, else buy-now.
                    if (goodsData.startTime < goodsData.goods.startTime) { // 尚未开始
                        txtResId = R.string.will_begin;
                        enableOtherButton = false;
                    } else if (goodsData.startTime > goodsData.goods.endTime) { // 已经过期
                        txtResId = R.string.has_over;
                        enableOtherButton = false;
                    } else if (isSoldOut) { // 商品已经售完
                        txtResId = R.string.has_shop_over;
                        enableOtherButton = false;
                    }
                }

                String btnTxtContent = ResourceUtil.getString(txtResId);
                // The cart button is swapped for the text button only when the label resolves to
                // non-empty text.
                if (!TextUtils.isEmpty(btnTxtContent)) {
                    cartButton.setVisibility(View.GONE);
                    otherButton.setVisibility(View.VISIBLE);
                    otherButton.setText(btnTxtContent);
                    otherButton.setEnabled(enableOtherButton);
                }

            } else { // 非特卖商品
                long sellingPrice = goodsData.goods.getFinalSellingPrice(); // 获得售价
                long orignPrice = goodsData.goods.getFinalOriginPrice(); // 获得原价

                sellingPriceLabel.setText(ResourceUtil.getString(R.string.rmb_char)
                        + TextFormatUtils.formatCentsTrimmed(sellingPrice));
                if (orignPrice > sellingPrice) {
                    // Same rule as for spike goods: the original price appears only when higher
                    // than the selling price.
                    referencePriceLabel.setText(TextFormatUtils.formatCentsTrimmed(orignPrice));
                }

                // Sold-out normal goods only lose the cart button; no disabled label is shown.
                if (isSoldOut) {
                    cartButton.setVisibility(View.GONE);
                }

            }
        }
    }
}
