/*
 * DataLoader for ProductBiz.fetchCategoryTree. When withChildren is true, each returned category
 * also gets its own subcategory list, fetched in one batch; otherwise only the top level is
 * loaded.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.CategoryList;
import com.alrarix.m.app.utils.DataLoader;

final class LoadCategoryTreeTask implements DataLoader {

    final long categoryId;
    final boolean withChildren;

    LoadCategoryTreeTask(long categoryId, boolean withChildren) {
        this.categoryId = categoryId;
        this.withChildren = withChildren;
    }

    @Override
    public Object loadData() {
        return load();
    }

    public CategoryList load() {
        return ProductBiz.fetchCategoryTree(categoryId, withChildren);
    }
}
