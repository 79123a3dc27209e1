/*
 * Holds one category node for the category screens, copied from a Category model, with flags for
 * its expanded and selected state.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.Category;

import java.util.List;

public class CategoryInfo extends FieldCopyEntity {

    public long id;
    public long pid;
    public String name = "";
    public int level;
    public String iconUrl = "";
    public String imgUrl = "";
    public int weight;
    public int pageShow;
    public int enable;

    // 子分类列表
    public List subCategoryInfoList;

    // 分类是否展开
    public boolean isExpande;

    // 分类是否被选择
    public boolean isSelected;

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        // imgUrl, subCategoryInfoList and the two flags are not copied here. name and iconUrl take
        // the model's values, so a null in the model replaces their empty-string defaults.
        if (v instanceof Category) {
            Category category = (Category) v;
            enable = category.enable;
            iconUrl = category.iconUrl;
            id = category.id;
            level = category.level;
            name = category.name;
            pageShow = category.pageShow;
            pid = category.pid;
            weight = category.weight;
        }
    }

}
