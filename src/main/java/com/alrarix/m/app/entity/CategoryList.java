package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.Category;
import com.alrarix.m.app.net.api.model.CategoryListResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryList extends FieldCopyEntity {

    public List itemList = new ArrayList();

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        // The list is replaced only for a CategoryListResponse; a null value yields an empty list,
        // and other inputs keep the previous list.
        if (v instanceof CategoryListResponse) {
            CategoryListResponse categories = (CategoryListResponse) v;
            List lItemList = new ArrayList();
            if (categories.value != null) {
                for (Object obj : categories.value) {
                    CategoryInfo item = new CategoryInfo();
                    item.setValue((Category) obj);
                    lItemList.add(item);
                }
            }
            itemList = lItemList;
        }
    }

}
