/*
 * A search suggestion entry whose text is associationName; it is empty by default and set when
 * setValue receives a String, and type marks it as HISTORY or HOT.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class HistoryItem extends FieldCopyEntity {
    public HistoryItemType type;
    public String associationName;

    public HistoryItem() {
        associationName = "";
    }

    @Override
    public void setValue(Object obj) {
        super.setValue(obj);
        if (obj instanceof String) {
            associationName = (String) obj;
        }
    }
}
