/*
 * Lays out two product views side by side in one list row and fills them from a
 * CMSLineTwoProductItem. createContentView builds the horizontal row once with 1dp gaps. onBind
 * then recomputes widths and margins from selectedIndex, paints the background from rowIndex,
 * builds or reuses each item's sized image URL and binds both views. The right view is bound only
 * when a right item exists and is hidden otherwise.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.common.log2.DisplayUtil;

/**
 * 一行两列的商品Cell
 * 
 */
public class CMSLineTwoProductCell extends UITableViewCell {

    private LinearLayout mRowLayout;

    private VerticalProductView leftCell;
    private VerticalProductView rightCell;
    CMSLineTwoProductItem data;

    public CMSLineTwoProductCell(Context context) {
        super(context);
    }

    public CMSLineTwoProductCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSLineTwoProductCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBind(CellModel cellModel, int position) {
        super.onBind(cellModel, position);
        if (cellModel instanceof CMSLineTwoProductItem) {

            // -------- 获取数据 --------
            this.data = (CMSLineTwoProductItem) cellModel;
            // Gap width in dp: a negative selectedIndex falls back to 1dp, zero gives no gaps at
            // all, and a positive value is used as is.
            final int edge = (data.selectedIndex < 0 ? 1 : data.selectedIndex);
            final int edgePx = DisplayUtil.dpToPx(edge);
            // Three gaps share the screen width with the two cells; for example a 1080px screen
            // with edgePx of 6 gives (1080 - 18) / 2 = 531px per cell.
            final int cellOriginWidth = (DisplayUtil.getScreenWidth() - 3 * edgePx) / 2;

            // Only selectedIndex 0 marks the item selected with span 1; any other value, negative
            // included, becomes the span directly.
            if (data.selectedIndex == 0) {
                data.selected = true;
                data.span = 1;
            } else {
                data.selected = false;
                data.span = data.selectedIndex;
            }

            LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) leftCell.getLayoutParams();
            leftLp.width = cellOriginWidth;
            // -1 is MATCH_PARENT, so each cell fills the row height.
            leftLp.height = -1;
            leftLp.leftMargin = edgePx;

            LinearLayout.LayoutParams rightLp = (LinearLayout.LayoutParams) rightCell.getLayoutParams();
            rightLp.width = cellOriginWidth;
            rightLp.height = -1;
            rightLp.leftMargin = edgePx;
            // Only the right cell gets a right margin, which is the third gap counted in
            // cellOriginWidth.
            rightLp.rightMargin = edgePx;

            leftCell.setLayoutParams(leftLp);
            rightCell.setLayoutParams(rightLp);

            // -------- 绑定数据 --------
            final boolean isFullRatio = "IMG".equals(data.leftItem.type)
                    || "LINK".equals(data.leftItem.type);
            // Inset in dp taken off each cell width to get the image width; with a 531px cell and
            // dpToPx(30) of 90, the image is 441px wide.
            float textPadding = 30;

            // A nonzero rowIndex is passed straight in as a color int; 0 leaves the row
            // transparent.
            if (data.rowIndex != 0) {
                mRowLayout.setBackgroundColor(data.rowIndex);
            } else {
                mRowLayout.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
            }

            int leftWidth = cellOriginWidth;
            int leftHeight = -1;
            leftWidth -= DisplayUtil.dpToPx(textPadding);

            // IMG and LINK items keep -1 as their image height, and that value goes to both the
            // URL builder and setImageSize; other items get a square image.
            if (!isFullRatio) {
                leftHeight = leftWidth;
            }

            String leftUrl = data.leftItem.displayImageURL;
            // The sized URL is built once and cached on the item, so later binds reuse it even if
            // the width has changed; a null imgUrl caches an empty string, which counts as empty
            // and is checked again next bind.
            if (TextUtils.isEmpty(leftUrl)) {
                leftUrl = data.leftItem.imgUrl == null ? "" : WebUrlUtil.urlString(
                        data.leftItem.imgUrl, leftWidth, leftHeight, true);
                data.leftItem.displayImageURL = leftUrl;
            }

            leftCell.bind(data.leftItem.name, data.leftItem.displayPriceString(), leftUrl,
                    data.leftItem.showNationalUrl, isFullRatio, false, data.leftItem.isSoldOut());

            leftCell.setImageSize(leftWidth, leftHeight);

            // The right half repeats the left half's sizing, URL caching and binding.
            if (data.rightItem != null) {
                final boolean rightFullRatio = "IMG".equals(data.rightItem.type)
                        || "LINK".equals(data.rightItem.type);
                int rightWidth = cellOriginWidth;
                rightWidth -= DisplayUtil.dpToPx(textPadding);
                int rightHeight = rightFullRatio ? -1 : rightWidth;

                String rightUrl = data.rightItem.displayImageURL;
                if (TextUtils.isEmpty(rightUrl)) {
                    rightUrl = data.rightItem.imgUrl == null ? "" : WebUrlUtil.urlString(
                            data.rightItem.imgUrl, rightWidth, rightHeight, true);
                    data.rightItem.displayImageURL = rightUrl;
                }

                rightCell.bind(data.rightItem.name, data.rightItem.displayPriceString(), rightUrl,
                        data.rightItem.showNationalUrl, rightFullRatio, false,
                        data.rightItem.isSoldOut());
                rightCell.setImageSize(rightWidth, rightHeight);
            }

            // Runs on every bind, so a reused cell hides the right view as soon as an item has no
            // right product.
            rightCell
                    .setViewVisibility(data.rightItem != null);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        mRowLayout = new LinearLayout(getContext());
        mRowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Starting sizes assume fixed 1dp gaps and a square image; onBind overwrites these widths
        // and margins on every bind.
        final int singleWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(3)) / 2;
        final int textPadding = 30;
        final int itemWidth = singleWidth - DisplayUtil.dpToPx(textPadding);
        final int itemHeight = itemWidth;

        leftCell = new VerticalProductView(getContext(), itemWidth, itemHeight);
        rightCell = new VerticalProductView(getContext(), itemWidth, itemHeight);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(singleWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = DisplayUtil.dpToPx(1);
        mRowLayout.addView(leftCell, lp);
        lp = new LinearLayout.LayoutParams(singleWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = DisplayUtil.dpToPx(1);
        lp.rightMargin = DisplayUtil.dpToPx(1);
        mRowLayout.addView(rightCell, lp);

        leftCell.setOnClickListener(ListenerWrappers.wrapClick(new CMSLineTwoLeftClickListener(
                this)));
        rightCell.setOnClickListener(ListenerWrappers.wrapClick(new CMSLineTwoRightClickListener(
                this)));
        return mRowLayout;
    }

    /**
     * Nothing is cleared here: onBind rewrites sizes, background and the left view each time and
     * hides the right view when it has no item.
     */
    @Override
    protected void resetCell() {
    }
}
