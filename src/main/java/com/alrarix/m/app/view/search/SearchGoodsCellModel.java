/*
 * Row model for a goods search result. It holds an ItemDetail or a RecommendProduct and a listener
 * for the chosen id, hides the arrow, and builds a SearchGoodsCell.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;

import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.alrarix.m.app.entity.ItemDetail;
import com.alrarix.m.app.entity.RecommendProduct;

public class SearchGoodsCellModel extends CellModel {
	public ItemDetail item;
	public RecommendProduct product;
	
	public ItemIdListener clickListener;
	
	public SearchGoodsCellModel() {
		arrowHidden = true;
	}

	@Override
	protected UITableViewCell createCell(Context context) {
		return new SearchGoodsCell(context);
	}

}
