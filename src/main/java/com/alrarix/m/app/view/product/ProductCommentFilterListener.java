/*
 * Notified when a filter label is selected, or cleared when isSelected is false.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.entity.CommentLabel;

public interface ProductCommentFilterListener {
    public void onFilterChanged(ProductCommentFilterItem item, CommentLabel label, boolean isSelected);
}
