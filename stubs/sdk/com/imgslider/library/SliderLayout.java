// Stand-in for the imgslider banner library (obfuscated AndroidImageSlider): SliderLayout, a banner
// pager. Slides sit in a ViewPager with a row of page dots; once started it moves to the next slide
// every duration milliseconds, back to the first after the last.
package com.imgslider.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.imgslider.library.SliderTypes.a_2;
import com.imgslider.library.Tricks.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    private final List<a_2> sliders = new ArrayList<a_2>();
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private final ViewPager pager;
    private final LinearLayout indicator;
    private long duration = 4000;
    private boolean cycling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % sliders.size());
            }
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sliders.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = sliders.get(position).d();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener listener : listeners) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                for (OnPageChangeListener listener : listeners) {
                    listener.a(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : listeners) {
                    listener.b(state);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public void setPresetIndicator(PresetIndicators preset) {
        removeView(indicator);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, preset.gravity));
    }

    /** Time each slide shows while cycling, in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** addOnPageChangeListener */
    public void a(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getItemCount() {
        return sliders.size();
    }

    /** removeAllSliders */
    public void e() {
        sliders.clear();
        changed();
    }

    /** addSlider */
    public void a(a_2 slider) {
        sliders.add(slider);
        changed();
    }

    /** Shows the first slide. */
    public void a() {
        pager.setCurrentItem(0, false);
        selectDot(0);
    }

    /** startAutoCycle */
    public void c() {
        // The timer keeps running while the user swipes, whereas the library's SliderLayout pauses
        // cycling on touch and resumes it later.
        cycling = true;
        removeCallbacks(next);
        postDelayed(next, duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            removeCallbacks(next);
            postDelayed(next, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** Reloads the pages and makes one dot per slide. */
    private void changed() {
        pager.getAdapter().notifyDataSetChanged();
        indicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < sliders.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xffffffff);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dotView, params);
        }
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
