/*
 * List row that shows the title of a recommended-products header. initItemViews inflates the
 * layout into this view and looks up the title label. setEntity then fills that label from a
 * RecommendProductHeaderEntity, after the base class has handled the spec.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class RecommendProductHeaderItem extends BaseListItem {
    /**
     * 标题
     */
    private TextView titleLabel;

    private View rootView;

    public RecommendProductHeaderItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.recommend_product_header_item_layout, this);

        titleLabel = (TextView) rootView.findViewById(R.id.title_label);
    }

    @Override
    public void setEntity(ItemSpec item) {
        super.setEntity(item);

        // Other spec types get only the base class handling.
        if (item instanceof RecommendProductHeaderEntity) {
            RecommendProductHeaderEntity entity = (RecommendProductHeaderEntity) item;

            // A null title keeps whatever text the reused row showed before.
            if (entity.title != null) {
                titleLabel.setText(entity.title);
            }
        }
    }
}
