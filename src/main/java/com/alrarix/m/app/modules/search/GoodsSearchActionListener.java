/*
 * Passes filter bar events on to GoodsSearchFragment. Most events just run onFilterClick again.
 * onConfirm and onNewSelected instead open or close the filter popup or the filter view, depending
 * on whether the popup is showing and whether there are results.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.view.search.FilterBarListener;

 class GoodsSearchActionListener implements FilterBarListener {
     final GoodsSearchFragment fragment;

     GoodsSearchActionListener(GoodsSearchFragment _V) { this.fragment = _V; }

     @Override
     public void onReset() {

         fragment.onFilterClick();
     }

     @Override
     public void onConfirm() {
         // With no results, the filter is reset and hidden instead of opening the popup.
         if (fragment.hasResults()) {
             // A popup that is already showing is dismissed, so the same confirm action closes it.
             if (this.fragment.filterPopup != null && this.fragment.filterPopup.isShowing()) {
                 this.fragment.filterPopup.dismiss();
             } else {
                 this.fragment.hideFilterView();
                 // filterMode and flag are set before the popup opens.
                 // GoodsSearchDismissListener clears flag again.
                 this.fragment.filterMode = this.fragment.filterBar.getSelectedTab();
                 this.fragment.filterBar.flag = true;
                 String selectedValue = this.fragment.filterBar.getFirstTabSelectedText();
                 this.fragment.showFilterPopup(selectedValue);
             }
         } else {
             this.fragment.resetFilterAndHide();
         }

     }

     @Override
     public void onRefresh() {

         fragment.onFilterClick();
     }

     @Override
     public void onNewSelected() {

         // As in onConfirm, a showing popup is closed first; the filter view toggles only when no
         // popup is showing.
         if (fragment.filterPopup != null && fragment.filterPopup.isShowing()) {
             fragment.filterPopup.dismiss();
         } else {
             fragment.toggleFilterView();
         }
     }

     @Override
     public void onSalesSelected() {

         fragment.onFilterClick();
     }

     @Override
     public void onPriceSortToggled(boolean isAscending) {
         fragment.onFilterClick();
     }

  @Override
  public void onDismiss() { fragment.onFilterClick(); }

}
