/*
 * Click handler for one label chip in the comment filter row; it keeps at most one selected label
 * id in the spec and reports each change.
 */
package com.alrarix.m.app.view.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.m.app.entity.CommentLabel;

 class ProductCommentFilterClickListener implements View.OnClickListener {
    final CommentLabel label;
    final ProductCommentFilterItem item;
    
    ProductCommentFilterClickListener(ProductCommentFilterItem item, CommentLabel label) {
        super();
        this.item = item;
        this.label = label;
    }
    @Override
            public void onClick(View v) {
                boolean isSelected = false;
                // Tapping the label that is already selected clears the selection, and isSelected
                // stays false.
                if (label.id.equals(item.entity.selectedId)) {
                    item.entity.selectedId = null;
                }
                else {
                    item.entity.selectedId = label.id;
                    // The new id is stored before restyling so applyLabelStyle sees it;
                    // itemLayouts, itemViews and labelList must share indexes and sizes, since
                    // index i reads all three.
                    for (int i = 0; i < item.itemLayouts.size(); i++) {
                        LinearLayout tv = (LinearLayout) item.itemLayouts.get(i);
                        TextView text = (TextView) item.itemViews.get(i);
                        CommentLabel thisLabel = (CommentLabel)item.entity.filter.labelList.get(i);
                        item.applyLabelStyle(tv, text, thisLabel, i);
                    }
                    isSelected = true;
                }
                // The listener, if set, hears every click, whether it selected or cleared a label.
                if (item.entity.listener != null) {
                    item.entity.listener.onFilterChanged(item, label, isSelected);
                }
            }
}
