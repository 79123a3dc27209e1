/*
 * Plays a two-beat pulse on a view by scaling it between normal size and 107% around its centre.
 */
package com.alrarix.common.log2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Provides methods to control animation of views.
 */
public class ViewPulseAnimator {
    public static void startPulse(final View v) {
        // Clearing first stops any animation already running on the view.
        v.clearAnimation();
        AnimationSet as = new AnimationSet(true);
        // Pivot values of 0.5 relative to self put the scale centre in the middle of the view.
        ScaleAnimation growA = new ScaleAnimation(1.0f, 1.07f, 1.0f, 1.07f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation shrinkA = new ScaleAnimation(1.07f, 1.0f, 1.07f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation growB = new ScaleAnimation(1.0f, 1.07f, 1.0f, 1.07f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation shrinkB = new ScaleAnimation(1.07f, 1.0f, 1.07f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        growA.setDuration(200);
        shrinkA.setDuration(200);
        growB.setDuration(200);
        shrinkB.setDuration(200);

        // Offsets of 200, 400 and 600 ms place the four 200 ms steps back to back, so the set
        // lasts 800 ms. The (int) cast applies to 200 alone, so 200 * 2 is 400.
        shrinkA.setStartOffset(200);
        growB.setStartOffset((int) 200 * 2);
        shrinkB.setStartOffset((int) 200 * 3);

        as.addAnimation(growA);
        as.addAnimation(shrinkA);
        as.addAnimation(growB);
        as.addAnimation(shrinkB);

        v.startAnimation(as);
    }
}
