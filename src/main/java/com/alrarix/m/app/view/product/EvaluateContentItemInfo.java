/*
 * Data spec for one evaluation content row, holding the Comment to show; the constructor binds
 * EvaluateContentItem as its renderer.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Comment;

public class EvaluateContentItemInfo extends ItemSpec {
    public Comment evaluateInfo;

    public EvaluateContentItemInfo() {
        this.itemClass = EvaluateContentItem.class;
    }

}
