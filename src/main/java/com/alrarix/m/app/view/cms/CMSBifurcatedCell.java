/*
 * Lays out three CMS images in one cell, a main image and two half-height images, with a vertical
 * and a horizontal divider between them. createContentView finds the three DisplayImgView slots
 * and the two dividers and attaches a wrapped click listener to each image. Before each bind,
 * resetCell clears the images and restores both dividers to visible with the default divider
 * colour. onBind then loads and sizes each image whose URL is non-empty, and styles the dividers
 * from the item's border width and background colour.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.DisplayUtil;

public class CMSBifurcatedCell extends UITableViewCell {
    /**
     * Image slots that are filled in onBind and cleared in resetCell. Each keeps the same listener
     * for the life of the cell.
     */
    private DisplayImgView leftImage;
    private DisplayImgView rightTopImage;
    private DisplayImgView rightBottomImage;
    /**
     * Dividers are TextViews. Their minimum width or height sets the line thickness, and their
     * background sets its colour.
     */
    private TextView horizontalDivider;
    private TextView verticalDivider;

    /**
     * Item1点击监听
     */
    private OnClickListener leftClickListener = new BifurcatedMainClickListener(this);

    /**
     * Item2点击监听
     */
    private OnClickListener rightTopClickListener = new BifurcatedLeftClickListener(this);

    /**
     * Item3点击监听
     */
    private OnClickListener rightBottomClickListener = new BifurcatedRightClickListener(this);

    private View contentView2;

    public CMSBifurcatedCell(Context context) {
        super(context);
    }

    public CMSBifurcatedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSBifurcatedCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {

        contentView2 = inflateChild(inflater, R.layout.cms_imgs_type1_cell, parent);
        leftImage = (DisplayImgView) contentView2.findViewById(R.id.left_image);
        // The left image gets BifurcatedMainClickListener, the right-top image gets
        // BifurcatedLeftClickListener, and the right-bottom image gets
        // BifurcatedRightClickListener.
        leftImage.setOnClickListener(ListenerWrappers.wrapClick(leftClickListener));

        rightTopImage = (DisplayImgView) contentView2.findViewById(R.id.right_top_image);
        rightTopImage.setOnClickListener(ListenerWrappers.wrapClick(rightTopClickListener));

        rightBottomImage = (DisplayImgView) contentView2.findViewById(R.id.right_bottom_image);
        rightBottomImage.setOnClickListener(ListenerWrappers.wrapClick(rightBottomClickListener));

        // Both dividers share the id divider_tv, so each one is looked up inside its own container
        // (v_line_layout or h_line_layout). A search from contentView2 alone would find only one
        // of them.
        ViewGroup verticalDividerParent = (ViewGroup) contentView2
                .findViewById(R.id.v_line_layout);

        verticalDivider = (TextView) verticalDividerParent
                .findViewById(R.id.divider_tv);

        ViewGroup horiontalDividerParent = (ViewGroup) contentView2
                .findViewById(R.id.h_line_layout);
        horizontalDivider = (TextView) horiontalDividerParent
                .findViewById(R.id.divider_tv);

        return contentView2;
    }

    @Override
    protected void resetCell() {
        // This undoes the styling from the previous bind. onBind hides the dividers when
        // borderWidth is 0 and may recolour them, so here both are made visible again and reset to
        // divider_line.
        leftImage.clearImage();
        rightBottomImage.clearImage();
        rightTopImage.clearImage();
        verticalDivider.setVisibility(View.VISIBLE);
        horizontalDivider.setVisibility(View.VISIBLE);
        verticalDivider.setBackgroundColor(ResourceUtil
                .getColor(R.color.divider_line));
        horizontalDivider.setBackgroundColor(ResourceUtil
                .getColor(R.color.divider_line));
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        super.onBind(model, dataIndex);
        if (model instanceof BifurcatedBannerItem) {
            BifurcatedBannerItem item = (BifurcatedBannerItem) model;

            // The scaled height is computed and stored on the item before it is used, so later
            // reads of item.cellHeight see the same value.
            item.cellHeight = item.getScaledHeight();

            // The same available width is used for the URL and the size of all three images.
            int avwidth = item.getAvailableWidth();

            // An empty URL leaves that slot as resetCell cleared it.
            if (!TextUtils.isEmpty(item.mainImgUrl)) {
                // cellHeight is in dp and is converted here, while halfHeight below is passed as
                // pixels with no conversion.
                int pxScaledHeight = DisplayUtil.dpToPx(item.cellHeight);
                String url = WebUrlUtil.urlString(item.mainImgUrl, avwidth, pxScaledHeight, true);

                leftImage.setImageUri(url);
                leftImage.resizeDeprecated(avwidth, pxScaledHeight);
            }

            // Both right-hand images use this one height.
            int halfHeight = item.getHalfInnerHeight();

            if (!TextUtils.isEmpty(item.leftImgUrl)) {

                String url = WebUrlUtil.urlString(item.leftImgUrl, avwidth, halfHeight, true);

                rightTopImage.setImageUri(url);
                rightTopImage.resizeDeprecated(avwidth, halfHeight);
            }

            if (!TextUtils.isEmpty(item.rightImgUrl)) {

                String url = WebUrlUtil.urlString(item.rightImgUrl, avwidth, halfHeight, true);

                rightBottomImage.setImageUri(url);
                rightBottomImage.resizeDeprecated(avwidth, halfHeight);

            }
            // A borderWidth of 0 hides both dividers. A negative value keeps them at 1dp, and a
            // positive value is converted from dp, so borderWidth 2 gives dpToPx(2). A
            // backgroundColor of 0 keeps the colour set in resetCell.
            if (item.borderWidth == 0) {
                verticalDivider.setVisibility(View.GONE);
                horizontalDivider.setVisibility(View.GONE);
            } else {
                int width = DisplayUtil.dpToPx(1);
                if (item.borderWidth > 0) {
                    width = DisplayUtil.dpToPx(item.borderWidth);
                }
                // Minimum width sets the thickness of the vertical line, and minimum height sets
                // that of the horizontal line.
                verticalDivider.setMinWidth(width);
                horizontalDivider.setMinHeight(width);
                if (item.backgroundColor != 0) {
                    verticalDivider.setBackgroundColor(item.backgroundColor);
                    horizontalDivider.setBackgroundColor(item.backgroundColor);
                }
            }
        }
    }
}
