/*
 * Finishes a switch when its animation ends: it maps the direction flag to state 2 for bottom or 1
 * for top, stores it on the controller and reports it to the listener.
 */
package com.alrarix.common.view.twoscrollswitch;

import android.animation.Animator;

class SwitchAnimatorListener implements Animator.AnimatorListener
{
    final ScrollSwitchController outer;
    final boolean toBottom;

    SwitchAnimatorListener(ScrollSwitchController outer, boolean toBottom)
    {
        this.outer = outer;
        this.toBottom = toBottom;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Without a listener the state is left unchanged, so getCurState can differ from the
        // visible view.
        if (outer.listener != null)
        {
            int state = toBottom ? 2 : 1;
            outer.curState = state;
            outer.listener
                    .onSwitch(outer.topScrollView, outer.bottomScrollView, state);
        }

    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }
}
