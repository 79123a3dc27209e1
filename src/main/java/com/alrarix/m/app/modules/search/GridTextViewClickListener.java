/*
 * Converts a click on a GridTextView cell into its integer index and reports it to the view's
 * callback.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class GridTextViewClickListener implements View.OnClickListener {
    final GridTextView gridView;

    GridTextViewClickListener(GridTextView gridTextView) {
        super();
        gridView = gridTextView;
    }

    @Override
    public void onClick(View v) {
    	String idx = (String)v.getTag();
        // The tag is expected to be a decimal String such as "3"; anything else throws before the
        // callback runs.
        int i = Integer.parseInt(idx);
        //notify the callback which item was clicked
        gridView.callback.onGridItemClick(i, gridView);
    }
}
