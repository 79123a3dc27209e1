/*
 * Flattens a SkuSpec into one spec record: the spec name comes from the outer object, and the id,
 * value and image url come from its nested spec.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.SkuSpec;

public class GoodsSpec extends FieldCopyEntity {
	
	public String specName;	// 规格名称
	public String specId;	// 规格Id
	public String specValue;	// 规格值
	public String url;

	@Override
	public void setValue(Object v) {
		super.setValue(v);
		if (v instanceof SkuSpec) {
			SkuSpec item = (SkuSpec) v;
			specName = item.specName;
			// item.spec must be non-null here, or this line throws a NullPointerException.
			specId = item.spec.specId;
			specValue = item.spec.specValue;
			url = item.spec.url;
		}
	}

}
