/*
 * When the filter popup closes, clears the filter bar flag that GoodsSearchActionListener set and
 * selects the current tab again, with both boolean arguments true.
 */
package com.alrarix.m.app.modules.search;

import android.widget.PopupWindow;

 class GoodsSearchDismissListener implements PopupWindow.OnDismissListener {
     final GoodsSearchFragment fragment;

     GoodsSearchDismissListener(GoodsSearchFragment _V) { this.fragment = _V; }

 @Override
 public void onDismiss() {
     this.fragment.filterBar.flag = false;
     this.fragment.filterBar.selectTab(this.fragment.filterBar.getSelectedTab(), true, true);
 }

}
