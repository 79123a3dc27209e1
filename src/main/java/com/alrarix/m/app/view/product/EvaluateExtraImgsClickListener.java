/*
 * Opens the full-screen picture preview over an evaluation entry's extralImgs list, starting at
 * the captured position; unlike the content-image handler it reads extralImgs rather than imgs.
 */
package com.alrarix.m.app.view.product;

import android.app.Activity;
import android.view.View;

import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsLauncher;

class EvaluateExtraImgsClickListener implements View.OnClickListener {
	final EvaluateContentItem item;
	final int position;
	
	EvaluateExtraImgsClickListener(EvaluateContentItem item, int position) {
		super();
		this.item =item;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		new PreviewPicsLauncher((Activity)(item.getContext()), position, item.entity.evaluateInfo.extralImgs).launch();
	}

}
