/*
 * Section header row with a title over a background resource. setEntity sets the row height from
 * the entity's topPadding, or 20 pixels when topPadding is not positive.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class SectionItem extends BaseListItem {


    private SectionEntity entity;

    private TextView titleLabel;


    public SectionItem(Context context) {
        super(context);
    }

    LinearLayout sectionLayout;

    private View rootView;

    @Override
    public void initItemViews() {

        // Inflated without a parent. addView then supplies the layout params that setEntity
        // resizes.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.section_item, null);

        addView(rootView);

        sectionLayout = (LinearLayout) rootView.findViewById(R.id.section_item_layout);
        titleLabel = (TextView) (rootView.findViewById(R.id.title_label));
    }

    @Override
    public void setEntity(final ItemSpec entity) {
        super.setEntity(entity);

        this.entity = (SectionEntity) entity;

        // A positive topPadding is used as the row height in pixels. For example, 0 gives 20 and
        // 48 gives 48.
        if (this.entity.topPadding > 0) {
            rootView.getLayoutParams().height = this.entity.topPadding;
        } else {
            rootView.getLayoutParams().height = 20;
        }

        // A null title clears the label, so a reused row does not keep the title of an earlier
        // entity.
        if (this.entity.title != null) {
            titleLabel.setText(this.entity.title);
        }else {
            titleLabel.setText("");
        }

        // backgroundColor is passed as a resource id.
        sectionLayout.setBackgroundResource(this.entity.backgroundColor);
    }
}
