// Stand-in for the imgslider banner library: PresetIndicators, where SliderLayout puts its page dots.
package com.imgslider.library;

import android.view.Gravity;

public enum PresetIndicators {
    Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

    final int gravity;

    PresetIndicators(int gravity) {
        this.gravity = gravity;
    }
}
