/*
 * Applies a comment label chosen in the filter bar. Only a selection acts: it stores the label's
 * id as the fragment's referenceId, calls updateLastRefreshTime and logs an analytics event. A
 * deselection is ignored.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.entity.CommentLabel;
import com.alrarix.m.app.view.product.ProductCommentFilterItem;
import com.alrarix.m.app.view.product.ProductCommentFilterListener;

class CommentFilterSelectListener implements ProductCommentFilterListener {
    final ProductCommentsFragment fragment;

    CommentFilterSelectListener(ProductCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged(ProductCommentFilterItem productCommentFilterItem, CommentLabel commentLabel, boolean selected) {
        if (selected) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric id, so the
            // steps after it would not run.
            this.fragment.referenceId = Integer.parseInt(commentLabel.id);
            this.fragment.updateLastRefreshTime();
            Analytics.logEvent("CListTagClick");
        }
    }
}
