/*
 * Receives the category a user picks in a CategorySelectView.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.CategoryInfo;

public interface CategorySelectListener2 {

    public void onCategoryPicked(CategorySelectView aView, CategoryInfo aInfo);
    
}
