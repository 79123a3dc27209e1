/*
 * DataLoader that fetches the category page for the stored id through ProductBiz.fetchCategory,
 * returning null when the server sends no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.CategoryList;
import com.alrarix.m.app.utils.DataLoader;

final class LoadCategoryTask implements DataLoader {

    final long categoryId;
    LoadCategoryTask(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Object loadData() {
        return load();
    }

    public CategoryList load() {
        return ProductBiz.fetchCategory(categoryId);
    }
}
