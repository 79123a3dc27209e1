// Stand-in for the imgslider banner library: SliderTypes.TextSliderView, a slide showing an image.
package com.imgslider.library.SliderTypes;

import android.content.Context;

/**
 * No caption text is shown, unlike the library's TextSliderView, which lays a description over the
 * image.
 */
public class TextSliderView extends a_2 {

    public TextSliderView(Context context) {
        super(context);
    }
}
