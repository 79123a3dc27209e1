/*
 * Builds a PreviewContent from an activity, a start position and a media list, then starts
 * PreviewPicsActivity for a result with request code 18. Deletion stays off unless
 * setDeleteMode(true) is called before launch.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.app.Activity;
import android.content.Intent;

import com.alrarix.app.R;

import java.util.List;

public class PreviewPicsLauncher {

	public int showPosition;
	
	public List imageList;
	
	private Activity activity;
	//是否显示删除按钮
	private boolean deleteMode = false;
	
	public PreviewPicsLauncher(Activity activity, int showPosition, List imageList) {
		this.showPosition = showPosition;
		this.imageList = imageList;
		this.activity = activity;
	}
	
	public void launch(){

		PreviewContent previewContent = new PreviewContent();
		// The list is handed over through the intent extra. The preview returns its list under
		// "previewImgResult", which is where callers read any deletions.
		previewContent.imgAddress = this.imageList;
		previewContent.showPosition = this.showPosition;
		previewContent.isDelMode = deleteMode;
		
		Intent intent = new Intent(activity, PreviewPicsActivity.class);
		
		intent.putExtra("previewImgContent", previewContent);
		// Callers pick out this preview's result by request code 18.
		activity.startActivityForResult(intent, 18);
		activity.overridePendingTransition(R.anim.preview_pic_alpha_in, R.anim.base_stay_orig);
	}

	/**
	 * 设置是否显示删除按钮
	 */
	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}
	
}
