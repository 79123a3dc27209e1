package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryList extends FieldCopyEntity {

    public List itemList = new ArrayList();

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        // The list is replaced only for a com.alrarix.m.app.model.CategoryList; a null value yields an empty list,
        // and other inputs keep the previous list.
        if (v instanceof com.alrarix.m.app.model.CategoryList) {
            com.alrarix.m.app.model.CategoryList categories = (com.alrarix.m.app.model.CategoryList) v;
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
