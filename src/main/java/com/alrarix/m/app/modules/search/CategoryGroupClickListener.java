/*
 * Forwards a category group tap to the CategorySelectView's event listener with the tapped
 * CategoryInfo.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;
import android.widget.ExpandableListView;

import com.alrarix.m.app.entity.CategoryInfo;

class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CategorySelectView categoryView;

    CategoryGroupClickListener(CategorySelectView categorySelectView) {
        super();
        categoryView = categorySelectView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
    	// Group position i is resolved through the view's expandable adapter, so the cast assumes
    	// that adapter's groups are CategoryInfo objects.
    	CategoryInfo category = (CategoryInfo)categoryView.expandAdapter.getGroup(i);
        if(categoryView.eventListener != null) {
        	categoryView.eventListener.onCategoryPicked(categoryView, category);
        }
        // Returning true marks the click as handled, so the ExpandableListView does not expand or
        // collapse the group itself.
        return true;
    }
}
