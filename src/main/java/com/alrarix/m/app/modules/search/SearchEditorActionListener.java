/*
 * Starts a product search in GoodsSearchFragment when the keyboard's search action or an Enter key
 * event fires. It flags the keyword as changed, runs the search and closes the search input.
 */
package com.alrarix.m.app.modules.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final GoodsSearchFragment fragment;
    SearchEditorActionListener(GoodsSearchFragment goodsSearchFragment) {
        super();
        fragment = goodsSearchFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String text;
        boolean flag;
        text = fragment.getKeyword();
        flag = false;
        //someone press the search button or key enter to search, then begin the search
        if(i == 3 || keyEvent != null && keyEvent.getKeyCode() == 66){
        	if(!TextUtils.isEmpty(text)) {
                // Setting keywordChanged before searching makes GoodsSearchCallback rebuild the
                // filters when the first page arrives.
                fragment.keywordChanged = true;
                fragment.performSearch(text, null);
                fragment.closeSearch(false);
                flag = true;
            }
        }
        // Stays false for an empty keyword, so the event is left to the default handling.
        return flag;
    }
}
