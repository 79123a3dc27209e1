/*
 * Pairs a SKU id with the list of spec ids selecting it.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.List;

public class SkuSpecTuple extends FieldCopyEntity {

    public long skuId;

    public List specIds;

}
