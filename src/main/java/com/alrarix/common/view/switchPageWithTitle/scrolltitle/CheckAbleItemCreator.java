/*
 * Per-position factory. getOrCreateItem builds the item view once and returns that same instance
 * afterward, while createContent turns a data entry into the content bound on each getView.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import android.content.Context;

import java.io.Serializable;

public abstract class CheckAbleItemCreator implements Serializable {
	
	private CheckAbleItem cachedItem;
	protected Context context;
	
	public CheckAbleItemCreator(Context context){
		this.context = context;
	}
	
	protected abstract CheckAbleItem createItem();
	
	public abstract ItemContent createContent(CheckAbleItemData data);
			
	public CheckAbleItem getOrCreateItem(){
		if(cachedItem != null){
			return cachedItem;
		}
		
		cachedItem = createItem();
		return cachedItem;
	}
	
}
