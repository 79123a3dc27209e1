/*
 * Relays each animated frame value to the controller's updateTopMargin, so every frame moves the
 * upper view's top margin.
 */
package com.alrarix.common.view.twoscrollswitch;

import android.animation.ValueAnimator;

class SwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final ScrollSwitchController outer;

    SwitchUpdateListener(ScrollSwitchController outer)
    {
        this.outer = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator is built with ofInt, so each value is an Integer.
        Integer value = (Integer) animation.getAnimatedValue();
        outer.updateTopMargin(value);
    }
}
