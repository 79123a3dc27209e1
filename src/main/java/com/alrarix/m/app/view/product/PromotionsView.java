/*
 * Renders a vertical list of promotion rows from a CellModel. bindData stores the model's item
 * list and rebuilds the container. Each entry becomes an inflated row showing its title and its
 * contents joined with a full-width semicolon. The row gets a red arrow and a click handler only
 * when a listener is set. initViews inflates the container and runs one render, which does nothing
 * while no items are set.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;

import java.util.List;

public class PromotionsView extends BaseCommonView {
    /**
     * 盛放条目的容器
     */
    private LinearLayout itemsContainer;

    /**
     * 每一个条目的数据
     */
    private List itemEntities;

    public PromotionsView(Context context) {
        super(context);
        initViews();
    }

    public PromotionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PromotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Clears and repopulates the container only when a list is set; a null list leaves the
     * existing rows untouched. Each entry must be a PromotionEntity with a non-null contents list.
     */
    private void renderItems() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        if (itemEntities != null) {
            itemsContainer.removeAllViews();
            for (final Object object : itemEntities) {
                PromotionEntity entity = (PromotionEntity) object;
                View promotionItem = inflater.inflate(R.layout.promotion_item, null);
                TextView name = (TextView) promotionItem.findViewById(R.id.promotion_name);
                TextView content = (TextView) promotionItem.findViewById(R.id.promotion_content);
                long size = entity.contents.size();
                StringBuilder sb = new StringBuilder();
                // The separator goes between entries only: ["A","B","C"] yields A；B；C, and an
                // empty list yields empty text.
                for (int i = 0; i < size; i++) {
                    final String mj_string = (String) entity.contents.get(i);
                    sb.append(mj_string);
                    if (i < (size - 1)) {
                        sb.append("；");
                    }
                }
                content.setText(sb.toString());

                View redArrow = promotionItem.findViewById(R.id.red_arrow);
                // Rows without a listener hide the arrow and get no click handler.
                if (entity.clickListener != null) {
                    redArrow.setVisibility(View.VISIBLE);
                    promotionItem.setOnClickListener(entity.clickListener);
                } else {
                    redArrow.setVisibility(View.GONE);
                }

                name.setText(entity.title);
                itemsContainer.addView(promotionItem, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    protected void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.promotion_items_container, this);
        itemsContainer = (LinearLayout) findViewById(R.id.items_container);

        renderItems();
    }

    public void bindData(BaseSerializable t) {
        if (t instanceof CellModel) {
            CellModel model = (CellModel) t;
            this.itemEntities = model.items;
            renderItems();
        }
    }

    public List getItemEntities() {
        return itemEntities;
    }

    /**
     * Only stores the list; rows are rebuilt only by bindData.
     */
    public void setItemEntities(List itemEntities) {
        this.itemEntities = itemEntities;
    }
}
