/*
 * Position-aware click handler for an evaluation edit row: it reports the captured position
 * through onEditClickAt on the spec's listener, and does nothing when that listener is null.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

 class EvaluateEditClickListener implements View.OnClickListener {
    final EvaluateEditItem item;
    final int position;
    
    EvaluateEditClickListener(EvaluateEditItem item, int position) {
        super();
        this.item = item;
        this.position = position;
    }
    @Override
            public void onClick(View v) {
                if (item.entity.listener != null) {
                item.entity.listener.onEditClickAt(item, position);
                }
            }
}
