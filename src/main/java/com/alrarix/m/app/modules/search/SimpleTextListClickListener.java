/*
 * Click handler that reports a clear action to the text list view's listener, if one is set.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class SimpleTextListClickListener implements View.OnClickListener {
    final SimpleTextListView view;

    SimpleTextListClickListener(SimpleTextListView _V) {
        this.view = _V;
    }

    @Override
    public void onClick(View aView) {
        if (this.view.listener != null) {
            this.view.listener.onCleared(this.view);
        }

    }
}
