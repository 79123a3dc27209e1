/*
 * Supplies a ViewPager with one page for each entry of the guide fragment's guideImages array.
 * Each page inflates guide_item, shows that image resource, and shows its button only on the last
 * page, with a wrapped GuideButtonClickListener attached.
 */
package com.alrarix.m.app.modules.splash;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;

class GuidePagerAdapter extends PagerAdapter {

    final GuideFragment guideFragment;

    GuidePagerAdapter(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return guideFragment.guideImages.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // position must be in 0..guideImages.length-1, the range getCount gives the pager.
        int resource = guideFragment.guideImages[position];
        View view = LayoutInflater.from(guideFragment.getActivity()).inflate(R.layout.guide_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.view_pager_img);
        Button button = (Button) view.findViewById(R.id.now_experience);
        imageView.setImageResource(resource);

        // With three images only position 2 counts as last; the other pages hide the button with
        // GONE, so it takes up no space.
        final boolean isLastPage = position == guideFragment.guideImages.length - 1;
        button.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
        button.setOnClickListener(ListenerWrappers.wrapClick(new GuideButtonClickListener(this, isLastPage)));

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }

}
