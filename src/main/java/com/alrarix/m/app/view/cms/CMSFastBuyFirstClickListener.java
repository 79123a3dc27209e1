package com.alrarix.m.app.view.cms;

import android.view.View;

/*Forwards clicks to the first event of the cell's model*/
class CMSFastBuyFirstClickListener implements View.OnClickListener {
	final CMSFastBuyCell cell;
	
	CMSFastBuyFirstClickListener(CMSFastBuyCell cell) {
    	this.cell = cell;
    }

	@Override
	public void onClick(View v) {
		// The model is cast to CMSFastBuyCell2 unchecked, so a cell bound to any other model type
		// throws here.
		CMSFastBuyCell2 cmsCell = (CMSFastBuyCell2) this.cell.getCellModel();
	    
		// A null model or a missing first event makes the click do nothing.
		if (cmsCell != null && cmsCell.firstEvent != null) {
	    	cmsCell.firstEvent.onEvent(v);
	    }
	}
}
