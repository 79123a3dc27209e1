/*
 * Holds the outcome fields of adding goods to a cart and has no logic of its own.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class AddToCartResult extends BaseSerialEntity {
	public int resultCode;
	public String resultMsg;
	public boolean isSuccess;
	public int limitGoodsNum;
}
