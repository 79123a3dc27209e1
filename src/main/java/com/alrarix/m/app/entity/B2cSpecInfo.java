/*
 * One spec option: its ID, displayed value and a URL.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class B2cSpecInfo extends BaseSerialEntity{
	public String specId;
	public String specValue;
	public String url;

}
