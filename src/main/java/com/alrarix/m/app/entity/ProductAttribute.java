/*
 * Holds one key/value attribute of a product and a reference to the ProductInfo that created it;
 * setValue copies key and value after the superclass step when given a KeyValueEntry.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.KeyValueEntry;

public class ProductAttribute extends FieldCopyEntity {

    final ProductInfo owner;

    public String key;

    public String value;

    public ProductAttribute(ProductInfo owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if(value instanceof KeyValueEntry) {
            KeyValueEntry keyValuePair2 = (KeyValueEntry)value;
            this.key = keyValuePair2.key;
            this.value = keyValuePair2.value;
        }

    }
}
