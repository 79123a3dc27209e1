/*
 * While the filter popup is showing, this listener consumes touches that isOutsideFilter reports
 * as not outside, and dismisses the popup on the first press. Other touches pass through.
 */
package com.alrarix.m.app.modules.search;

import android.view.MotionEvent;
import android.view.View;

 class GoodsSearchTouchListener implements View.OnTouchListener {
     final GoodsSearchFragment fragment;

     GoodsSearchTouchListener(GoodsSearchFragment _V) { this.fragment = _V; }

 @Override
 public boolean onTouch(View arg0, MotionEvent arg1) {
     boolean result = false;
     if (this.fragment.filterPopup != null && this.fragment.filterPopup.isShowing()) {
      Boolean outsideFilter = fragment.isOutsideFilter(arg1);

      if (!outsideFilter) {
          if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
              this.fragment.filterPopup.dismiss();
          }
          result = true;
      }
    }

     // Returning true consumes the touch, so the view under it does not handle it.
     return result;
 }

}
