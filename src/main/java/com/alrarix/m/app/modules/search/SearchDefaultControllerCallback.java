/*
 * Runs the default search controller's category request. At start it clears needsLoad and shows a
 * loading indicator. On result it passes the loaded list to setData and reports success to the
 * controller's itemClickListener, if one is set. On error it sets needsLoad back to true and
 * reports the error the same way. Loading is hidden on result, error and finish.
 */
package com.alrarix.m.app.modules.search;

import com.frame.LoadingHelper;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.entity.CategoryList;
import com.alrarix.m.app.utils.SimpleCallback;

 class SearchDefaultControllerCallback extends SimpleCallback {
     final SearchDefaultViewController controller;
     
	 SearchDefaultControllerCallback(SearchDefaultViewController _V) { this.controller = _V; }
         
     @Override
     public void onStart() {
         super.onStart();
         
         controller.needsLoad = false;
         // The category view's Context must be a BaseActivity, or the cast throws.
         LoadingHelper.showLoading(BaseActivity.class.cast(controller.categoryView.getContext()));
     }

     @Override
     public void onResult(Object result) {
         CategoryList list = CategoryList.class.cast(result);
         
         onDataLoaded(list);
     }
     
     public void onDataLoaded(CategoryList aList) {
         // The data is stored before listeners hear of success, so onSuccess sees the new data.
         controller.setData(aList);
         
         LoadingHelper.hideLoading(controller.categoryView.getContext());
         
         if (controller.itemClickListener != null) {
             controller.itemClickListener.onSuccess(controller);
         }
     }
     
     @Override
     public void onError(Exception err) {
         super.onError(err);
         
         controller.needsLoad = true;
         LoadingHelper.hideLoading(controller.categoryView.getContext());
         
         if (controller.itemClickListener != null) {
             controller.itemClickListener.onError(err, controller);
         }
     }
     
     @Override
     public void onFinish() {
         super.onFinish();
         
         LoadingHelper.hideLoading(controller.categoryView.getContext());
     }

}
