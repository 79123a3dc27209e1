package com.alrarix.m.app.view.cms;

import android.view.View;

/*Forwards clicks to the second event of the cell's model*/
class CMSFastBuySecondClickListener implements View.OnClickListener {
	final CMSFastBuyCell cell;
	
	CMSFastBuySecondClickListener(CMSFastBuyCell cell) {
    	this.cell = cell;
    }

	@Override
	public void onClick(View v) {
		// The cast assumes the model is a CMSFastBuyCell2; CMSCellBuilder also sets secondEvent to
		// firstEvent when the item has no second event.
		CMSFastBuyCell2 cmsCell = (CMSFastBuyCell2) this.cell.getCellModel();
	    
		if (cmsCell != null && cmsCell.secondEvent != null) {
	    	cmsCell.secondEvent.onEvent(v);
	    }
	}
}
