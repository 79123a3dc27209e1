/*
 * Full-screen image and video preview screen. onCreate reads the PreviewContent extra, then builds
 * the pager, the page counter and the optional delete button. The pager, the adapter and the
 * content's list are shared with the page-change and delete listeners. Whenever the screen
 * finishes, it returns the current list and the delete-mode flag as an OK result, so callers see
 * any deletions.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alrarix.app.R;
import com.alrarix.m.app.widget.PageNumberView;
import com.alrarix.common.view.picBrowser.HackyViewPager;

public class PreviewPicsActivity extends FragmentActivity{
    PreviewContent previewContent;

    HackyViewPager viewPager;

    PreviewImgVPAdapter adapter;

    private int currentPosition = 0;

    private PageNumberView pageNumberView;

    private ImageView deleteButton;


    /**
     * Picks the page to show after a deletion, or -1 when there is none. For example, (1, 3) gives
     * 1, (3, 3) gives 2 because the last page was removed, and both (0, 0) and (-1, 2) give -1.
     */
    public static int computeShowPosition(int currentPosition, int sizeOfList) {
        int resultPosition = currentPosition;
        if (sizeOfList <= 0) {
            resultPosition = -1;
        }
        else if (currentPosition >= sizeOfList) {//说明删除当前显示的是最后一个
            resultPosition--;
        } else if (currentPosition < 0) {
            resultPosition = -1;
        }
        return resultPosition;
    }


    private void readIntent() {
        // Reads the payload that PreviewPicsLauncher stores under "previewImgContent".
        previewContent = (PreviewContent) getIntent().getSerializableExtra("previewImgContent");

        //参数错误
        if (previewContent == null) {
            finish();
        }
    }

    final void setCurrentPosition(int position) {
        currentPosition = position;
        // The counter is one-based, so position 0 shows 1.
        pageNumberView.setCurrentNumber(currentPosition + 1);
    }

    private void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setEnabled(false);
        adapter = new PreviewImgVPAdapter(previewContent.imgAddress,this);
        pageNumberView = (PageNumberView) findViewById(R.id.page_number);
        deleteButton = (ImageView) findViewById(R.id.del_btn);

        pageNumberView.setPageCount(previewContent.imgAddress.size());

        // An empty list hides the counter.
        if (previewContent.imgAddress.size() == 0) {
            pageNumberView.setVisibility(View.GONE);
        }

        int deleteVisibility = previewContent.isDelMode ? View.VISIBLE : View.GONE;
        deleteButton.setVisibility(deleteVisibility);

        viewPager.setOnPageChangeListener(new ActivityPageChangeListener(this));

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(previewContent.showPosition);

        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Called after the entry has left the shared list, so getCount already gives the new size.
     * removeItem then drops the holder at the current index and refreshes the pager.
     */
    final void refreshAfterDelete() {
        pageNumberView.setPageCount(adapter.getCount());
        adapter.removeItem(viewPager.getCurrentItem());
    }

    @Override
    public void finish() {
        // The result carries the same list object, including deletions, under "previewImgResult",
        // plus the delete-mode flag under "previewImgCanDel".
        Intent result = new Intent();
        PreviewImgResult previewResult = new PreviewImgResult();
        previewResult.imgAddress = previewContent.imgAddress;
        result.putExtra("previewImgResult", previewResult);
        result.putExtra("previewImgCanDel", previewContent.isDelMode);
        setResult(Activity.RESULT_OK, result);
        super.finish();
        // The exit animation is set right after super.finish so that it applies to this close.
        overridePendingTransition(R.anim.base_stay_orig, R.anim.splash_alpha_out);

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Hides the status bar for full-screen viewing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.preview_img_layout);
        // readIntent must run before initViews, which reads previewContent.
        readIntent();
        initViews();
    }
}
