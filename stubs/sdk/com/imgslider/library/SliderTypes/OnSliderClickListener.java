// Stand-in for the imgslider banner library: SliderTypes.OnSliderClickListener, told when a slide is tapped.
package com.imgslider.library.SliderTypes;

public interface OnSliderClickListener {

    /** onSliderClick */
    void a(a_2 slider);
}
