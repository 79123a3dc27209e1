/*
 * Retry handler for SimpleWebFragment; any click calls the fragment's addTopMenuBar.
 */
package com.alrarix.m.app.base;

import android.view.View;

class WebRetryClickListener implements View.OnClickListener {
    
    final SimpleWebFragment fragment;
    
    WebRetryClickListener(SimpleWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.addTopMenuBar();
    }
}
