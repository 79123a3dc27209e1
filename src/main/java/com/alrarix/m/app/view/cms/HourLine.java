/*
 * Data for one time slot within a sale day, with its time strings, state text and products, plus
 * the text color to use for its state.
 */
package com.alrarix.m.app.view.cms;

import com.frame.ResourceUtil;
import com.alrarix.app.R;

import java.util.List;

// 特卖具体一天中的具体一个时间段对象
public class HourLine {

    /**
     * String resource ids of the three state texts; colorFor compares the given state text against
     * the localized overText to detect a finished slot.
     */
    public static int overText = R.string.has_over;
    public static int shoppingText = R.string.shoping_ing;
    public static int willBeginText = R.string.will_begin;

    public String startTime;
    public String endTime;
    public String stateText;

    public String frontDesc;

    public List items;

    /**
     * Picks the slot's text color, and canBuyNow takes precedence over the state. With canBuyNow
     * true the result is red even for the "over" text. With false, the "over" text gives gray and
     * any other or null text gives black.
     */
    public int colorFor(String stateText, boolean canBuyNow) {
        // 根据不同的状态设置不同的显示颜色
        int textColor = R.color.black_level_one;

        if (canBuyNow) {
            textColor = R.color.red_text;
        } else if (stateText != null && stateText.equals(ResourceUtil.getString(overText))) {
            textColor = R.color.gray_level_one;
        }

        return textColor;
    }

}
