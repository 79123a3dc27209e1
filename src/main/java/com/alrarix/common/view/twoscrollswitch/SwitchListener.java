package com.alrarix.common.view.twoscrollswitch;

import com.prirero.PullToRefreshScrollView;

/**
 * 切换状态监听器
 * 
 */
public interface SwitchListener
{
    /**
     * @param topScrollView 顶部SC的实例
     * @param bottomScrollView 底部SC的实例
     * @param state 切换的状态，两种，顶部或者底部
     */
    public void onSwitch(PullToRefreshScrollView topScrollView,
            PullToRefreshScrollView bottomScrollView, int state);
}
