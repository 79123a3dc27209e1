/*
 * List row showing a price with a check mark, an optional icon and an optional discount label,
 * bound from a TitleCheckEntity. resetDividerMargin restores the default look. setEntity then
 * turns on the check mark, highlight color and discount label only when the entity asks for them.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.TextFormatUtils;

public class TitleCheckItem extends BaseListItem {

    private TextView labelText;
    private TextView discountLabel;
    private ImageView iconImage;
    private ImageView checkMark;
    private View contentView;

    public TitleCheckItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_title_check_view, this);
        iconImage = (ImageView) contentView.findViewById(R.id.icon_image);
        checkMark = (ImageView) contentView.findViewById(R.id.check_mark);
        labelText = (TextView) contentView.findViewById(R.id.text_label);
        discountLabel = (TextView) contentView.findViewById(R.id.discount_label);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
        // Returns the row to its unchecked look: hidden check mark, no discount label and normal
        // text color.
        checkMark.setVisibility(View.INVISIBLE);
        discountLabel.setVisibility(View.GONE);
        labelText.setTextColor(ResourceUtil.getColor(R.color.normal_text));
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        // Any other ItemSpec type is passed to the base class only.
        if (entity instanceof TitleCheckEntity) {
            TitleCheckEntity data = (TitleCheckEntity) entity;
            checkMark.setVisibility(View.INVISIBLE);
            // The label shows the price, not the title; a null price becomes an empty string.
            labelText.setText(StringUtil.nullToEmpty(data.price));
            // The discount label appears only for a positive amount that is not yet applied. The
            // amount is formatted by formatCentsFixed into the first_discount_format string.
            if (data.discountAmount > 0 && !data.discountApplied) {
                discountLabel.setText(String.format(ResourceUtil.getString(R.string.first_discount_format), TextFormatUtils.formatCentsFixed(data.discountAmount)));
                discountLabel.setVisibility(View.VISIBLE);
            }
            if (data.checked) {
                checkMark.setVisibility(View.VISIBLE);
                labelText.setTextColor(ResourceUtil.getColor(R.color.app_style));
            }
            // A zero or negative icon id hides the icon with INVISIBLE, so the icon still takes
            // its space and the label keeps its position.
            if(data.iconResId > 0) {
                iconImage.setVisibility(View.VISIBLE);
                iconImage.setImageResource(data.iconResId);
            } else
                iconImage.setVisibility(View.INVISIBLE);
        }
    }

}
