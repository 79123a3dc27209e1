/*
 * Shows a CMS banner group as a slider of images inside a table cell. createContentView inflates
 * the banner layout and sets up the slider once. onBind rebuilds the slider's pages only when it
 * gets a CMSBannerGroup that is not equal to the one kept in bannerData, so binding an equal model
 * again leaves the slider as it is. Each entry becomes a TextSliderView built from the entry's
 * image URL, ScaleType.Fit and the shared sliderListener.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.imgslider.library.PresetIndicators;
import com.imgslider.library.SliderLayout;
import com.imgslider.library.SliderTypes.OnSliderClickListener;
import com.imgslider.library.SliderTypes.ScaleType;
import com.imgslider.library.SliderTypes.TextSliderView;
import com.imgslider.library.Tricks.OnPageChangeListener;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;

import java.util.List;

public class CMSBannerCell extends UITableViewCell implements OnPageChangeListener {

    private CMSBannerGroup bannerData;
    private SliderLayout slider;
    /**
     * banner监听处理
     */
    OnSliderClickListener sliderListener = new BannerSliderClickListener(this);

    public CMSBannerCell(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // This inflate call attaches the layout to parent, and the method returns null instead of
        // a content view.
        inflater.inflate(R.layout.banner_layout, parent);
        slider = (SliderLayout)findViewById(R.id.slider);
        slider.setPresetIndicator(PresetIndicators.Center_Bottom);
        slider.setDuration(5000);
        slider.a(this);
        return null;
    }

    @Override
    protected void resetCell() {
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        super.onBind(model, dataIndex);
        // An equal model is skipped, so the slider keeps its current pages. A null model or one of
        // another type also leaves the cell as it was.
        if(model != null && model instanceof CMSBannerGroup && !model.equals(this.bannerData)) {
            bannerData = (CMSBannerGroup)model;
            if(bannerData.banners != null && bannerData.banners.size() > 0) {

                // A maxCount above 5 is used directly as the slider height in pixels. Otherwise
                // the height is 120dp, so maxCount 3 gives dpToPx(120).
                if(bannerData.maxCount > 5) {
                    slider.getLayoutParams().height = bannerData.maxCount;
                } else {
                    slider.getLayoutParams().height = DisplayUtil.dpToPx(120);
                }

                slider.setVisibility(View.VISIBLE);
                // The next call runs only when the slider already has items, as on a rebind with a
                // different group. A first bind skips it.
                if(slider.getItemCount() > 0) {
                    slider.e();
                }

                for(CMSBannerEntry entry : (List<CMSBannerEntry>) bannerData.banners) {
                    TextSliderView textSliderView = new TextSliderView(getContext());

                    textSliderView.a(false);
                    textSliderView.a(entry.imgUrl)
                            .a(ScaleType.Fit)
                            .a(sliderListener);

                    textSliderView.a(entry);

                    slider.a(textSliderView);
                }
                slider.a();

                slider.c();
            } else {
                // A null or empty banner list hides the slider. bannerData still records the
                // group, so binding an equal group later will not show the slider again.
                slider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These page-change callbacks are required by OnPageChangeListener but do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int position) {
    }
}
