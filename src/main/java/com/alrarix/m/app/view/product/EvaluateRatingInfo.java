/*
 * Spec for a rating row: its id, current rating and change listener, rendered by
 * EvaluateRatingItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;

public class EvaluateRatingInfo extends ItemSpec {
    public EvaluateRatingListener listener;
    public long id;
    public int rating;
    
    public EvaluateRatingInfo() {
        this.itemClass = EvaluateRatingItem.class;
    }
}
