/*
 * Renders one flash-sale product in a cell: name, subtitle, a 130dp square image, the selling
 * price, and the original price struck through when the two differ. It also shows a stock line
 * that decides the buy button's colour and whether it gets a listener. onBind reads everything
 * from the entity of a CMSFastBuyCell2 model. resetCell clears the texts and both click listeners,
 * so a listener is back only if the next bind attaches it. The detail area gets
 * detailClickListener on every bind. buyClickListener is attached only when stock is unknown,
 * unlimited, negative or above zero.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class CMSFastBuyCell extends UITableViewCell {

    public View productDetail;
    public TextView mainDescription;
    public TextView viceDescription;
    public ImageView productImage;
    public TextView activityPrice;
    public TextView originPrice;
    public TextView leftNumber;
    public TextView getButton;
    public TextView outOfStockLabel;
    public LinearLayout root;
    private TextPaint originPricePaint;
    /**
     * 产品详情监听
     */
    private OnClickListener detailClickListener = new CMSFastBuyFirstClickListener(this);
    /**
     * 按钮购买监听
     */
    private OnClickListener buyClickListener = new CMSFastBuySecondClickListener(this);

    public CMSFastBuyCell(Context context) {
        super(context);
    }

    public CMSFastBuyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSFastBuyCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {

        root = (LinearLayout) inflateChild(inflater, R.layout.cms_fast_buy,
                parent);

        productDetail = (View) root.findViewById(R.id.cms_fast_buy_product_detail);

        mainDescription = (TextView) root.findViewById(R.id.cms_fast_buy_main_descrption);

        viceDescription = (TextView) root.findViewById(R.id.cms_fast_buy_vice_descrption);

        productImage = (ImageView) root.findViewById(R.id.fast_buy_product_picture_square);

        activityPrice = (TextView) root.findViewById(R.id.cms_fast_buy_activity_price);

        originPrice = (TextView) root.findViewById(R.id.cms_fast_buy_origin_price);

        leftNumber = (TextView) root.findViewById(R.id.cms_fast_buy_left_number);

        getButton = (TextView) root.findViewById(R.id.cms_fast_buy_get);

        outOfStockLabel = (TextView) root.findViewById(R.id.cms_fast_buy_out_of_stock_label);

        return root;
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        // Precondition: model is a CMSFastBuyCell2 with a non-null entity. Any other model type
        // throws ClassCastException.
        CMSFastBuyCell2 item = (CMSFastBuyCell2) model;

        // A missing name or subtitle hides its TextView instead of leaving an empty line.
        if (TextUtils.isEmpty(item.entity.name)) {
            mainDescription.setVisibility(View.GONE);
        } else {
            mainDescription.setVisibility(View.VISIBLE);
            mainDescription.setText(item.entity.name);
        }

        if (TextUtils.isEmpty(item.entity.subName)) {
            viceDescription.setVisibility(View.GONE);
        } else {
            viceDescription.setVisibility(View.VISIBLE);
            viceDescription.setText(item.entity.subName);
        }

        // The same pixel size is used for the URL request and for the display call.
        int pictureSize = DisplayUtil.dpToPx(130);
        String productImageUrl = WebUrlUtil.urlString(item.entity.imgUrl, pictureSize, pictureSize, true);
        ImageLoader.getInstance().displayWithSize(productImage, productImageUrl,
                pictureSize);

        // When the prices differ, the activity price gets the currency prefix, and the original
        // price is shown without it and struck through. When they are equal, only the activity
        // price is shown.
        if (item.entity.getFinalSellingPrice() != item.entity.getFinalOriginPrice()) {
            activityPrice.setText(ResourceUtil.getString(R.string.rmb_char)
                    + TextFormatUtils.formatCentsFixed(item.entity.getFinalSellingPrice()));
            originPrice.setText(TextFormatUtils.formatCentsFixed(item.entity.getFinalOriginPrice()));
            originPricePaint = originPrice.getPaint();
            // setFlags replaces the whole flag set, so the paint keeps only anti-aliasing and
            // strike-through.
            originPricePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            activityPrice.setText(ResourceUtil.getString(R.string.rmb_char)
                    + TextFormatUtils.formatCentsFixed(item.entity.getFinalSellingPrice()));
            originPrice.setText("");
        }

        // Stock counts as plentiful when there is no hotDataInfo, or when the promotion stock is
        // Integer.MAX_VALUE or negative. In that case the stock_enough text is shown and the buy
        // listener is attached.
        if (item.entity.hotDataInfo == null
                || item.entity.getPromotionStock() == Integer.MAX_VALUE
                || item.entity.getPromotionStock() < 0) {
            leftNumber.setText(ResourceUtil.getString(R.string.stock_enough));
            leftNumber.setBackgroundResource(R.drawable.red_stroke_bg);
            getButton.setBackgroundColor(ResourceUtil.getColor(R.color.red_btn_press));
            getButton.setOnClickListener(buyClickListener);

        } else {
            // Zero stock shows the sold-out text, grey styling and the out-of-stock label, and
            // attaches no buy listener, so the button has none after resetCell.
            if (item.entity.getPromotionStock() == 0) {
                leftNumber.setText(ResourceUtil
                        .getString(R.string.sold_out));
                leftNumber.setBackgroundResource(R.drawable.grey_stroke_bg);
                outOfStockLabel.setVisibility(View.VISIBLE);
                getButton.setBackgroundColor(ResourceUtil.getColor(R.color.gray_level_one));
            } else {
                String number = Integer.toString(item.entity
                        .getPromotionStock());
                String temp = ResourceUtil.getString(
                        R.string.cms_fast_buy_good_left_number,
                        number);

                // The count is found in the formatted text so that only its digits get the red
                // span. With stock 7, the first "7" in the text is coloured.
                int start = temp.indexOf(number);

                Spannable span = new SpannableString(temp);

                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)),
                        start, start + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                leftNumber.setText(span);
                leftNumber.setBackgroundResource(R.drawable.red_stroke_bg);
                getButton.setBackgroundColor(ResourceUtil.getColor(R.color.red_btn_press));
                getButton.setOnClickListener(buyClickListener);
            }
        }

        productDetail.setOnClickListener(detailClickListener);
    }

    @Override
    protected void resetCell() {
        // Clearing both listeners here stops a sold-out row from keeping a buy listener from the
        // product bound before it.
        productDetail.setOnClickListener(null);
        mainDescription.setText("");
        viceDescription.setText("");
        getButton.setOnClickListener(null);
        activityPrice.setText("");
        originPrice.setText("");
        leftNumber.setText("");
        // The label is set to INVISIBLE rather than GONE, so it keeps its space in the layout.
        outOfStockLabel.setVisibility(View.INVISIBLE);
    }
}
