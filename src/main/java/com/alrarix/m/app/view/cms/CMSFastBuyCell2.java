/*
 * Cell model for a fast-buy row. It holds two click events and a ProductItem filled from a
 * BannerInfo, and createCell supplies the CMSFastBuyCell view that displays it.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.BannerInfo;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.ProductItem;

public class CMSFastBuyCell2 extends StyledCell {
	public CMSClickEvent firstEvent;
	public CMSClickEvent secondEvent;
    public ProductItem entity;
    
	public CMSFastBuyCell2() {
		super();

		entity = new ProductItem();
		
		clickable = true;
	}

	@Override
	protected UITableViewCell createCell(Context context) {
		return new CMSFastBuyCell(context);
	}
	
	public void bindData(CmsItem entity) {
		// The cast requires a BannerInfo. Any other CmsItem throws ClassCastException.
		BannerInfo bi = (BannerInfo) entity;
		
    	this.entity.endTime = bi.endTime;
    	this.entity.h5link = bi.h5link;
    	this.entity.imgUrl = bi.imgUrl;
    	try {
    		// A null or non-numeric itemId is printed and skipped, so entity.itemId keeps its
    		// previous value. The remaining fields are still copied.
    		this.entity.itemId = Integer.parseInt(bi.itemId);
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	this.entity.name = bi.name;
    	this.entity.subName = bi.subName;
	}
}
