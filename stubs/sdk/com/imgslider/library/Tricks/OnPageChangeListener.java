// Stand-in for the imgslider banner library (obfuscated AndroidImageSlider): Tricks.OnPageChangeListener,
// told of the SliderLayout's page changes.
package com.imgslider.library.Tricks;

public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    void a(int position);

    /** onPageScrollStateChanged */
    void b(int state);
}
