/*
 * Pairs a SKU ID with the spec IDs that define it; B2cSaleInfo sorts specIds in place.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

import java.util.List;

public class B2cSkuSpecTupleInfo extends BaseSerialEntity {
	public long skuId;
	public List<String> specIds;
}
