/*
 * Receives the hot search keyword request for the history controller and hands the loaded hot list
 * to updateData. Start, error and finish add nothing beyond the base SimpleCallback.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.SearchHistoryData;
import com.alrarix.m.app.utils.SimpleCallback;

 class SearchHistoryControllerCallback extends SimpleCallback {
     final SearchHistoryViewController controller;
     
	 SearchHistoryControllerCallback(SearchHistoryViewController _V) { this.controller = _V; }
         
     @Override
     public void onStart() {
         super.onStart();
     }

     @Override
     public void onResult(Object result) {
         // The cast throws unless the result is a SearchHistoryData. A null result fails when hotList is
         // read.
         SearchHistoryData selectedData = (SearchHistoryData) result;
         
         onHotLoaded(selectedData);
     }
     
     public void onHotLoaded(SearchHistoryData selectedData) {
         // Only hotList is passed, with the fixed flags false, true, true; the other fields of the
         // response are not used.
         controller.updateData(selectedData.hotList, false, true, true);
     }
     
     @Override
     public void onError(Exception err) {
         super.onError(err);
     }
     
     @Override
     public void onFinish() {
         super.onFinish();
     }

}
