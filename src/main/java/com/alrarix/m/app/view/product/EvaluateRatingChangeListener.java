/*
 * Bridges a rating widget's value changes to the row's EvaluateRatingListener, and does nothing
 * when no listener is set.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.widget.ValueChangeListener;

 class EvaluateRatingChangeListener implements ValueChangeListener {
    final EvaluateRatingItem item;

    EvaluateRatingChangeListener(EvaluateRatingItem item) {
        super();
        this.item = item;
    }

    @Override
            public void onValueChanged(Object sender, int newValue) {
                if (item.entity.listener != null) {
                    // The widget value is scaled by 100 before it is reported, so a value of 4
                    // arrives as 400.
                    item.entity.listener.onRatingChanged(item, newValue * 100);
                }
            }

}
