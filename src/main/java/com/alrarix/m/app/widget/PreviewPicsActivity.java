/*
 * Full-screen activity that pages through the MediaInfo list passed in its intent as a serialized
 * DisplayContent under the previewImgContent key. onCreate reads the extra first and, if it is
 * missing, stops after finish has been called; otherwise it builds the adapter, sets up the page
 * counter and opens at showPosition. Page changes update the counter with 1-based numbers, and
 * finish plays a fade-out transition.
 */
package com.alrarix.m.app.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.alrarix.common.view.picBrowser.HackyViewPager;
import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.entity.MediaInfo;

import java.util.List;

public class PreviewPicsActivity extends Activity {
	
	private HackyViewPager vp;
	private PageNumberView mPageNumber;
	private int mCurrentPage = 0;
	private PreviewImgVPAdapter ada;
	private DisplayContent mDisplayContent;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.preview_img_layout);
        initData();
        // initData has already called finish() here, but onCreate must still return so initViews
        // never reads a null mDisplayContent.
        if (mDisplayContent == null) {
        	return;
        }
        initViews();
    }
	
	private void initData() {
		mDisplayContent = (DisplayContent) getIntent().getSerializableExtra("previewImgContent");
		if (mDisplayContent == null) {
			finish();
		}
	}
	
	private void initViews() {
		vp = (HackyViewPager)findViewById(R.id.view_pager);
		vp.setEnabled(false);
		ada = new PreviewImgVPAdapter(mDisplayContent.imgAddress,PreviewPicsActivity.this);
		
		mPageNumber = (PageNumberView) findViewById(R.id.page_number);
		mPageNumber.setPageCount(mDisplayContent.imgAddress.size());
		
		// An empty list hides the counter, as there are no pages to number.
		if(mDisplayContent.imgAddress.size() == 0) {
			mPageNumber.setVisibility(View.GONE);
		}
		
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageSelected(int arg0) {
				setcurrentPage(arg0);
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		vp.setAdapter(ada);
		// Called after setAdapter, since the pager needs its adapter before it can move to a page.
		vp.setCurrentItem(mDisplayContent.showPosition);
	}
	
	private void setcurrentPage(int page) {
		mCurrentPage = page;
		// Converts the 0-based page to the 1-based number shown: page 2 displays 3.
		mPageNumber.setCurrentNumber(mCurrentPage + 1);
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.base_stay_orig, R.anim.splash_alpha_out);
	}
	
	/**
	 * Serializable payload built by PreviewPicsManager and read back in initData.
	 */
	public static class DisplayContent extends BaseSerialEntity {
		public List<MediaInfo> imgAddress;
		public int showPosition;
	}
}
