/*
 * Forwards a click on an evaluation edit row to the spec's EvaluateEditListener through
 * onEditClick, passing the row; the click is ignored while no listener is set.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

 class EvaluateEditActionListener implements View.OnClickListener {
    final EvaluateEditItem item;
    
    EvaluateEditActionListener(EvaluateEditItem item) {
        super();
        this.item = item;
    }
    @Override
            public void onClick(View v) {
                if (item.entity.listener != null) {
                    item.entity.listener.onEditClick(item);
                }
            }

}
