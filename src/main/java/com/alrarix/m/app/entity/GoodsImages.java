/*
 * A plain holder for three image URL strings, in thumb, mid and big sizes.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class GoodsImages extends FieldCopyEntity{
	public String thumbImgUrl;
	public String midImgUrl;
	public String bigImgUrl;
}
