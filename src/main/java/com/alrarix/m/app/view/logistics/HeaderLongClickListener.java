/*
 * Starts the copy-number flow on the logistics header when the row is long-pressed.
 */
package com.alrarix.m.app.view.logistics;

import android.view.View;

class HeaderLongClickListener implements View.OnLongClickListener {
    final LogisticsHeaderItem header;

    HeaderLongClickListener(LogisticsHeaderItem header) {
        this.header = header;
    }

    @Override
    public boolean onLongClick(View v) {
        header.copyNumber();
        // Returning true marks the long press as consumed, so Android passes the event no further.
        return true;
    }
}
