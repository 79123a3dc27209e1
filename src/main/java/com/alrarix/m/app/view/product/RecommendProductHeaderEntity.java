/*
 * List-row spec holding the title text for a RecommendProductHeaderItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;

public class RecommendProductHeaderEntity extends ItemSpec {
    /**
     * 标题
     */
    public String title;

    public RecommendProductHeaderEntity() {
        super();

        itemClass = RecommendProductHeaderItem.class;
    }
}
