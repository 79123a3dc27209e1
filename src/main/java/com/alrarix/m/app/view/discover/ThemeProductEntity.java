/*
 * Pairs a ThemeProduct with its row click listener. The constructor maps the entity to
 * ThemeProductItem for rendering.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.ThemeProduct;

public class ThemeProductEntity extends ItemSpec {
	public ThemeProduct entity;
	public View.OnClickListener clickListener;
	
	public ThemeProductEntity() {
		super();

		itemClass=ThemeProductItem.class;
	}
}
