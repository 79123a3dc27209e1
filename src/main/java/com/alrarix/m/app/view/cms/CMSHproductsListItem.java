/*
 * Cell model holding a raw item list. It renders through CMSHproductsListCell, and its constructor
 * turns on style background.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;

import java.util.List;

public class CMSHproductsListItem extends StyledCell{
	public List items;
	@Override
	protected UITableViewCell createCell(Context context) {
		return new CMSHproductsListCell(context);
	}
	public CMSHproductsListItem(){
		useStyleBackground = true;
	}
}
