/*
 * Converts an Api_B2CMALL_SpecGroup into a named group of B2cSpecInfo entries, each filled through
 * its own setValue.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_Spec;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SpecGroup;

import java.util.ArrayList;
import java.util.List;

public class B2cSpecGroupInfo extends BaseSerialEntity{
	public String specName;
	public int specIdOrder;
	public List<B2cSpecInfo> specs;

	@Override
	public void setValue(Object value) {
		super.setValue(value);

		if (value != null	&& value instanceof Api_B2CMALL_SpecGroup) {
			Api_B2CMALL_SpecGroup apiResult = (Api_B2CMALL_SpecGroup) value;

			// A null specs list in the response gives an empty list, not null.
			List<B2cSpecInfo> specInfos = new ArrayList<B2cSpecInfo>();
			if (apiResult.specs != null) {
				for (Api_B2CMALL_Spec spec : apiResult.specs) {
					B2cSpecInfo b2cSpecInfo = new B2cSpecInfo();
					b2cSpecInfo.setValue(spec);
					specInfos.add(b2cSpecInfo);
				}
			}

			this.specs = specInfos;
		}
	}
}
