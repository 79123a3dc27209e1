/*
 * Reacts to choices in the filter popup's text list, and every choice closes the popup. Clearing
 * selects the current tab again. Picking a non-empty value selects the filter bar tab whose label
 * matches that value.
 */
package com.alrarix.m.app.modules.search;

import android.text.TextUtils;

 class GoodsSearchTextListListener implements SimpleTextListListener {
     final GoodsSearchFragment fragment;

     GoodsSearchTextListListener(GoodsSearchFragment _V) {
         this.fragment = _V;

     }

     @Override
     public void onCleared(SimpleTextListView aView) {
         this.fragment.filterPopup.dismiss();
         this.fragment.filterBar.setSelectedTab(this.fragment.filterBar.getSelectedTab());
     }

     @Override
     public void onSelected(String value, SimpleTextListView aView) {
         this.fragment.filterPopup.dismiss();

         if (!TextUtils.isEmpty(value)) {
             int prevIndex = aView.getSelectedIndex();
             int index = this.fragment.filterBar.tabForLabel(value);

             // The tab changes only if the list reports a selected index other than -1.
             if (prevIndex != -1) {
                 this.fragment.filterBar.setSelectedTab(index);
             }
         }


     }
}
