/*
 * Handles the request that loads subcategories for the category that was selected when this
 * callback was made. At start it shows a loading indicator. On result it stores the loaded list on
 * that category, gives every subcategory a non-null child list, and refreshes the view. An error
 * shows a toast. The loading indicator is hidden on result, error and finish.
 */
package com.alrarix.m.app.modules.search;

import java.util.ArrayList;
import java.util.List;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.entity.CategoryList;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

 class CategorySelectControllerCallback extends SimpleCallback {

     final CategorySelectView view;
     
     // The category this request was made for, captured when the request is created.
     final CategoryInfo category;
     
	 CategorySelectControllerCallback(CategorySelectView _V) { this.view = _V; this.category = _V.selectedCategory; }
	 
     @Override
     public void onStart() {
         super.onStart();
         
         // The view's Context must be a BaseActivity, or the cast throws.
         LoadingHelper.showLoading(BaseActivity.class.cast(this.view.getContext()));
     }

     @Override
     public void onResult(Object result) {
         CategoryList selectedData = (CategoryList) result;
         
         onCategoriesLoaded(selectedData);
     }
     
     /**
      * A null response or a null item list becomes an empty list, so the category always ends with
      * a non-null subCategoryInfoList.
      */
     public void onCategoriesLoaded(CategoryList selectedData) {
         List<CategoryInfo> emptyList;
         if (selectedData != null && selectedData.itemList != null) {
          emptyList = selectedData.itemList;
         }
         else {
          emptyList = new ArrayList<CategoryInfo>();
         }
         this.category.subCategoryInfoList = emptyList;
         
         // Each subcategory without a list gets an empty one, so CategoryExpandableAdapter can
         // read any group's subCategoryInfoList without a null check.
         for (CategoryInfo sub: (List<CategoryInfo>) this.category.subCategoryInfoList) {
             if (sub.subCategoryInfoList == null) {
                 sub.subCategoryInfoList = new ArrayList<CategoryInfo>();
             }
         }
         
         // The view is refreshed only after the data is stored on the category, so the refresh
         // reads the new children.
         this.view.refreshList();
         LoadingHelper.hideLoading(this.view.getContext());
     }
     
     @Override
     public void onError(Exception err) {
         super.onError(err);
         
         AppUtils.showErrorToast(this.view.getContext(), err, ResourceUtil.getString(R.string.commont_requst_error));
         LoadingHelper.hideLoading(this.view.getContext());
     }
     
     @Override
     public void onFinish() {
         super.onFinish();
         
         LoadingHelper.hideLoading(this.view.getContext());
     }

}
