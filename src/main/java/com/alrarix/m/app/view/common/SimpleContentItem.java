/*
 * Padded text row. setEntity applies the content, gravity and optional background and color from a
 * SimpleContentEntity, and ignores null or any other spec.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class SimpleContentItem extends BaseListItem {

    private TextView contentView;

    public SimpleContentItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {

        contentView = (TextView) (LayoutInflater.from(getContext()).inflate(R.layout.common_textview, null));
        // Horizontal padding uses the page edge margin and vertical padding the small padding,
        // both in pixels.
        int margin_default = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.page_edg_mar);
        int padding_default = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.small_padding);
        contentView.setPadding(margin_default, padding_default, margin_default, padding_default);

        addView(contentView);
    }

    @Override
    public void setEntity(final ItemSpec itemSpec) {
        super.setEntity(itemSpec);

        if (itemSpec == null || !(itemSpec instanceof SimpleContentEntity)) {
            return;
        }

        SimpleContentEntity entity = (SimpleContentEntity) itemSpec;
        // setTextOrEmpty is the inherited helper, used here so null content leaves no earlier text
        // on screen.
        setTextOrEmpty(contentView, entity.content);
        // textSizeResId is applied as gravity flags.
        contentView.setGravity(entity.textSizeResId);
        // A nonzero topMargin is applied as a background resource; zero keeps the current
        // background.
        if (entity.topMargin != 0) {
            contentView.setBackgroundResource(entity.topMargin);
        }

        // A nonzero textColorResId is passed to setTextColor(int), which applies it as a color
        // value; zero keeps the current color.
        if (entity.textColorResId != 0) {
            contentView.setTextColor(entity.textColorResId);
        }

    }

}
