/*
 * Feeds an expandable list in which each group is one category and each group has exactly one
 * child row: a grid of that category's subcategories. The group list is the adapter's own list,
 * filled from the constructor's list or replaced by setCategory with a chosen category's
 * subcategories. Group rows get a CategorySecondItem header. Child rows get a GridTextView whose
 * GridItemCallback reports grid taps through the owning CategorySelectView's event listener.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.view.search.CategorySecondItem;

import java.util.ArrayList;
import java.util.List;

 class CategoryExpandableAdapter extends BaseExpandableListAdapter {
     /**
      * The owning view gives the Context for new rows and, through GridItemCallback, the listener
      * that receives picked categories.
      */
     final CategorySelectView view;
     
    /**
     * Filled by addAll, so adding to or removing from the caller's list later does not change the
     * groups.
     */
    private List<CategoryInfo> groups = new ArrayList<CategoryInfo>();

    public CategoryExpandableAdapter(CategorySelectView _V, List<CategoryInfo> aList) {
        this.view = _V;
        
        if (aList != null) {
            groups.addAll(aList);
        }
    }
    
    private void bindItems(GridTextView view, List<CategoryInfo> aItemList) {
        view.setDataSource(aItemList);
    }
    
    /**
     * Replaces all groups with aInfo's subcategories and redraws the list. A null aInfo leaves the
     * list empty. aInfo.subCategoryInfoList must not be null, since addAll throws on null.
     */
    public void setCategory(CategoryInfo aInfo) {
        groups.clear();
        
        if (aInfo != null) {
            groups.addAll(aInfo.subCategoryInfoList);
        }
        
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole subcategory list for any childPosition, because each group has
        // one grid child that shows all of its subcategories.
        return groups.get(groupPosition).subCategoryInfoList;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        
        CategoryInfo entity = groups.get(groupPosition);
        GridTextView view = null;
        if (convertView == null) {
            view = new GridTextView(this.view.getContext());
        }
        else {
            view = (GridTextView) convertView;
        }
        
        // A new callback is set on every bind, so a recycled grid reports taps against the
        // category it now shows.
        view.setCallback(new GridItemCallback(this, entity));
        
        bindItems(view, entity.subCategoryInfoList);
        
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row, the grid that holds all of that group's
        // subcategories.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        
        CategoryInfo entity = groups.get(groupPosition);
        
        CategorySecondItem view = null;
        if (convertView == null) {
            view = new CategorySecondItem(this.view.getContext());
        }
        else {
            view = (CategorySecondItem) convertView;
        }
        
        view.bindTitle(entity.name, isExpanded);
        view.setCallback(new CategoryChildCallback(this, entity));
        
        // Each header row fills the width and has a fixed height of 44dp.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(44));
        view.setLayoutParams(lp);
        
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
