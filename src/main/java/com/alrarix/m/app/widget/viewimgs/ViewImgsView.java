/*
 * Image carousel widget: a ViewPager with a page-number dot indicator, inside a frame that can
 * take extra overlay views. setImageList builds the adapter, sizes its images to the pager and
 * attaches it, and the page listener keeps the indicator current as pages change. At construction
 * the pager is sized to the screen width with a 1.4 to 1 aspect ratio. The custom layout stacks
 * the inflated children from top to bottom.
 */
package com.alrarix.m.app.widget.viewimgs;

import com.alrarix.common.log2.DisplayUtil;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.widget.PageNumberView;

import java.util.List;

public class ViewImgsView extends ViewGroup {
    private List mediaList;
    ViewImgsVPAdapter adapter;
    ViewPager viewPager;
    private FrameLayout container;

    PageNumberView pageNumberView;

    private Context context;

    /**
     * Handler on the main looper that moves the pager to the next page on message 1.
     */
    private Handler autoPlayHandler = new AutoPlayHandler(this, Looper.getMainLooper());

    public ViewImgsView(Context context) {
        super(context);
        initView(context);
    }

    public ViewImgsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewImgsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void registerListeners() {
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's content as children of this view
        // group.
        View content = LayoutInflater.from(context).inflate(R.layout.view_imgs_with_dots, this);
        viewPager = (ViewPager)content.findViewById(R.id.view_pager);
        pageNumberView = (PageNumberView) content.findViewById(R.id.page_number);
        container = (FrameLayout) content.findViewById(R.id.vp_frame_layout);

        pageNumberView.setDotsBg(R.drawable.page_number_dot_red_bg);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        int width = DisplayUtil.getScreenWidth();
        // For a 1080-pixel screen, the height is 771 (1080 / 1.4 = 771.4, truncated).
        params.height = (int) (width / (1.4f) );
        params.width = width;

        registerListeners();
    }

    /**
     * Copies the pager's height onto this view's own layout params and resizes every page image.
     * It needs the adapter and this view's layout params to exist already.
     */
    private void syncViewPagerHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        ViewGroup.LayoutParams vpParams = viewPager.getLayoutParams();
        params.height = vpParams.height;
        adapter.updateImageSize(vpParams.width, vpParams.height);
    }

    /**
     * The right margin reuses the big_padding bottom margin, so the view sits the same distance
     * from both edges.
     */
    public void addBottomRightView(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.bottomMargin = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.big_padding);
        lp.rightMargin = lp.bottomMargin;
        container.addView(view, lp);
    }

    /**
     * The adapter must exist before syncViewPagerHeight, which calls into it. The indicator's page
     * count comes from the new adapter.
     */
    public void setImageList(List<ViewMediaItem> list) {
        this.mediaList = list;
        adapter = new ViewImgsVPAdapter(this.mediaList, context);
        syncViewPagerHeight();
        viewPager.setAdapter(adapter);
        pageNumberView.setPageCount(adapter.getCount());
    }

    public void addCenterView(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.addView(view, lp);
    }

    /**
     * Stacks children vertically from the top at their measured sizes, ignoring the given bounds
     * and any padding.
     */
    @Override
    protected void onLayout(boolean arg0, int l, int t, int r, int b) {
        int childCount = getChildCount();

        // relayout each child
        for (int i = 0, childTop = 0; i < childCount; i++) {

            View childView = getChildAt(i);
            int childHeight = childView.getMeasuredHeight();

            // layout the child into a rectangle
            childView.layout(0, childTop, childView.getMeasuredWidth(), childTop + childHeight);

            // move down the top for the next child
            childTop += childHeight;
        }
    }

    /**
     * Uses the spec sizes as they are, whatever the mode, so a wrap-content spec makes the view
     * take the full size offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
