/*
 * Switches between two stacked pull-to-refresh scroll views by animating the upper view's negative
 * top margin. Pull listeners installed in the constructor call animateSwitch, and the first call
 * measures the upper view and fixes both views to that height. Each animation frame goes through
 * SwitchUpdateListener into updateTopMargin. At the end, SwitchAnimatorListener records the new
 * state and notifies the SwitchListener. The listener, both views and curState are package-visible
 * so those helper classes can read and write them.
 */
package com.alrarix.common.view.twoscrollswitch;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.PullToRefreshScrollView;
import com.prirero.RefreshMode;
import com.alrarix.common.log2.DebugLog;

/**
 * 切换控制器
 * 
 */
public class ScrollSwitchController
{

    /**
     * May be null, and then curState is not updated when an animation ends.
     */
    SwitchListener listener;
    PullToRefreshScrollView topScrollView, bottomScrollView;
    private View scrollLayout;
    /*** 切换动画时间 */
    private int animDuration = 300;
    /** 可见部分的顶部标志，也就是上部SC的顶部位置 */
    private int scrollViewTop;
    /** 切换的高度，一般为整个SC的高度 */
    private int switchHeight;
    /** 1为顶部SC可见，2为底部SC可见 */
    int curState = 1;

    public ScrollSwitchController(PullToRefreshScrollView topScrollView,
            PullToRefreshScrollView bottomScrollView, View scrollLayout)
    {
        this.topScrollView = topScrollView;
        this.bottomScrollView = bottomScrollView;
        this.scrollLayout = scrollLayout;
        initRefreshListeners();

    }

    /** 将视图高度设为切换高度 */
    private void applyHeight(View view)
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = switchHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Receives frames between 0 and switchHeight; for example, a value of 300 gives topMargin
     * -300, which moves the upper view fully above the container and shows the lower one. It also
     * grows the lower layout to at least switchHeight. The upper view must have LinearLayout
     * params, or the cast throws.
     */
    void updateTopMargin(Integer value)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topScrollView
                .getLayoutParams();

        params.topMargin = 0 - value;
        topScrollView.setLayoutParams(params);

        ViewGroup.LayoutParams parentParams = scrollLayout.getLayoutParams();

        if (parentParams.height < switchHeight)
        {
            parentParams.height = switchHeight;
            scrollLayout.setLayoutParams(parentParams);
        }
    }

    /**
     * @param top 是否切换到底部
     */
    void animateSwitch(boolean top)
    {
        // Measures lazily on the first switch, since sizes exist only after layout; a height of 0
        // from an unlaid view leaves switchHeight at 0, so the next call measures again.
        if (switchHeight <= 0)
        {
            scrollViewTop = topScrollView.getTop();
            switchHeight = topScrollView.getHeight();
            applyHeight(topScrollView);
            applyHeight(bottomScrollView);
        }
        ValueAnimator anim;
        DebugLog.logInfo("scrollViewVisibleTop =" + scrollViewTop + " scrollViewHeight = "
                + switchHeight);
        if (top)
        {
            anim = ValueAnimator.ofInt(0, switchHeight);
        }
        else
        {
            anim = ValueAnimator.ofInt(switchHeight, 0);
        }
        anim.setTarget(topScrollView);
        anim.addUpdateListener(new SwitchUpdateListener(this));
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(animDuration);
        animSet.playTogether(anim);
        animSet.addListener(new SwitchAnimatorListener(this, top));
        animSet.start();

    }

    /**
     * 下拉到临界高度自动切换
     */
    private void initRefreshListeners()
    {
        // The upper view is pulled up from its end to go down, and the lower view is pulled down
        // from its start to go back up.
        topScrollView.setMode(RefreshMode.PULL_FROM_END);
        bottomScrollView.setMode(RefreshMode.PULL_FROM_START);
        bottomScrollView.setOnRefreshListener(new BottomPullListener(this));
        topScrollView.setOnRefreshListener(new TopPullListener(this));
    }

    public int getCurState()
    {
        return curState;
    }

    public void setSwitchListener(SwitchListener mSwitchListener)
    {
        this.listener = mSwitchListener;
    }
}
