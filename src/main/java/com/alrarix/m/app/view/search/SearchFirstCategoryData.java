/*
 * List spec that wraps a CategoryInfo, which SearchFirstCategoryItem renders through itemClass.
 */
package com.alrarix.m.app.view.search;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CategoryInfo;

public class SearchFirstCategoryData extends ItemSpec {
    CategoryInfo category;

    public SearchFirstCategoryData(CategoryInfo categoryInfo) {
        this.itemClass = SearchFirstCategoryItem.class;
        this.category = categoryInfo;
    }
}
