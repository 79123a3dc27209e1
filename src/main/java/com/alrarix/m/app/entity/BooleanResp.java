/*
 * Wraps a single boolean value in a BaseSerialEntity.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class BooleanResp extends BaseSerialEntity {
	public boolean value;
}
