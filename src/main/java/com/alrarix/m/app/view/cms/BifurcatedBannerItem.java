/*
 * Cell model for a banner with one main image and two side images, each with its own click event.
 * It fills the row width and derives its sizes from the screen width, the border and the main
 * image's aspect ratio.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.common.log2.DisplayUtil;

public class BifurcatedBannerItem extends StyledCell {
    public String mainImgUrl;
    public String leftImgUrl;
    public String rightImgUrl;

    public int imageWidth;
    public int imageHeight;

    public CMSClickEvent mainEvent;
    public CMSClickEvent leftEvent;
    public CMSClickEvent rightEvent;

    public int borderWidth;
    public int bannerBackgroundColor;

    public BifurcatedBannerItem() {
        fillWidth = true;
    }

    @Override
    protected UITableViewCell createCell(Context ctx) {
        return new CMSBifurcatedCell(ctx);
    }

    public int getBorderWidth() {
        // A negative border falls back to 1 dp; zero is kept and skips the border deduction below.
        return borderWidth >= 0 ? borderWidth : 1;
    }

    public int getScaledHeight() {
        if (imageHeight <= 0) return 100;

        int border = getBorderWidth();

        int full_width = DisplayUtil.getScreenWidth();
        if (border > 0) {
            int px = DisplayUtil.dpToPx(border);
            full_width -= px;
        }
        float each_width = full_width / 2.f;

        // Example: on a 1080 px screen where 1 dp is 3 px, a 1 dp border leaves (1080 - 3) / 2 =
        // 538.5 px per half, and a 640 x 280 image gives 538.5 * 280 / 640 ≈ 235.6 px, returned in
        // dp.
        return DisplayUtil.pxToDp(each_width * imageHeight / imageWidth);
    }

    public int getAvailableWidth() {
        int border = getBorderWidth();

        int full_width = DisplayUtil.getScreenWidth();
        if (border > 0) {
            int px = DisplayUtil.dpToPx(border);
            full_width -= px;
        }
        int each_width = full_width / 2;

        return each_width;
    }

    public int getHalfInnerHeight() {
        int h = getScaledHeight();

        int border = getBorderWidth();
        if (border > 0) {
            h -= border;
        }

        // The scaled height less the border is halved, then converted to px; e.g. 120 dp with a 2
        // dp border gives (120 - 2) / 2 = 59 dp.
        float half = h / 2.f;
        h = DisplayUtil.dpToPx(half);

        return h;
    }
}
