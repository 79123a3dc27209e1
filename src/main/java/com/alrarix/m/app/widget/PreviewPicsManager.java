/*
 * Launches PreviewPicsActivity: showPics puts the list and start index into a DisplayContent, adds
 * it to the intent under previewImgContent, starts the activity and sets a fade-in transition.
 */
package com.alrarix.m.app.widget;

import android.app.Activity;
import android.content.Intent;

import com.alrarix.m.R;
import com.alrarix.m.app.entity.MediaInfo;

import java.util.List;

public class PreviewPicsManager {
	
	public List<MediaInfo> imgAddress;
	public int showPosition;
	private Activity mActivity;
	
	public PreviewPicsManager(Activity activity, int index, List<MediaInfo> addresses){
		showPosition = index;
		imgAddress = addresses;
		mActivity = activity;
	}
	
	public void showPics() {
		PreviewPicsActivity.DisplayContent displayContent = new PreviewPicsActivity.DisplayContent();
		displayContent.imgAddress = imgAddress;
		displayContent.showPosition = showPosition;
		Intent intent = new Intent(mActivity, PreviewPicsActivity.class);
		intent.putExtra("previewImgContent", displayContent);
		mActivity.startActivity(intent);
		// Called right after startActivity so the transition applies to this launch.
		mActivity.overridePendingTransition(R.anim.preview_pic_alpha_in, R.anim.base_stay_orig);
	}
}
