/*
 * CMS entry for appSwiper layouts holding a link, image URL, size strings and start and end times.
 * fillSpecialContent turns the size strings into float dimensions, with a default size when either
 * is unusable.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class SwiperItem extends CmsItem {

    /**
     * 链接
     */
    public String link;

    /**
     * 图片链接URL
     */
    public String imgUrl;

    public String width;

    public String height;

    public float imageHeight;

    public float imageWidth;

    public long startTime;

    public long endTime;

    @Override
    public void fillSpecialContent(JSONObject itemContent) {
        super.fillSpecialContent(itemContent);
        // A blank or unparsable string leaves the float at its previous value, which is 0 on a
        // fresh object.
        if (!TextUtils.isEmpty(width)) {
            try {
                imageWidth = Float.parseFloat(width);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(height)) {
            try {
                imageHeight = Float.parseFloat(height);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // 尺寸无效时使用默认尺寸
        if (imageHeight <= 0 || imageWidth <= 0) {
            // Both are reset together: width "750" with height "0" ends as 640 by 280, not 750 by
            // 280.
            imageWidth = IMG_WIDTH;
            imageHeight = IMG_HEIGHT;
        }
    }
}
