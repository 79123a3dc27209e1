/*
 * Retry handler for StrategyWebFragment; any click calls the fragment's addTopMenuBar.
 */
package com.alrarix.m.app.base;

import android.view.View;

class StrategyRetryClickListener implements View.OnClickListener {
    
    final StrategyWebFragment fragment;
    
    StrategyRetryClickListener(StrategyWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.addTopMenuBar();
    }
}
