// Stand-in for the imgslider banner library: SliderTypes.ScaleType, how a slide's image fills it.
package com.imgslider.library.SliderTypes;

import android.widget.ImageView;

public enum ScaleType {
    Fit(ImageView.ScaleType.FIT_XY);

    final ImageView.ScaleType imageScaleType;

    ScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }
}
