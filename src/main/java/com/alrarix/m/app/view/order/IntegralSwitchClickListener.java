/*
 * Toggles the integral switch on click. It flips the item's checked flag, restyles the button,
 * notifies the entity's callback, then rewrites the description label from the entity's amounts.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

class IntegralSwitchClickListener implements View.OnClickListener {
    final OrderConfirmIntegralItem item;

    IntegralSwitchClickListener(final OrderConfirmIntegralItem integralItem) {
        item = integralItem;
    }

    @Override
    public void onClick(final View view) {
        // The flag is flipped first, so the background, the text colour and the label all reflect
        // the new state.
        item.checked = !item.checked;

        item.switchBtn.setBackgroundResource(item.checked ? R.drawable.switch_on : R.drawable.switch_off);
        item.switchBtn.setTextColor(item.checked ? ResourceUtil.getColor(R.color.normal_text) : ResourceUtil.getColor(R.color.hint_text));

        if (item.entity != null && item.entity.switchCallback != null) {
            item.entity.switchCallback.onSwitchChanged(item.checked);
        }
        if (item.checked) {
            // Long arithmetic truncates before the conversion: useIntegral 250 with totalAmount
            // 300 gives 250*100/300 = 83, not 83.33.
            BigDecimal reduceAmount = TextFormatUtils.toDecimal(item.entity.useIntegral * 100 / item.entity.totalAmount);
            // When on, the label shows the integral used and the amount it reduces. When off, it
            // shows the integral available and its value.
            item.integralDesLabel.setText(ResourceUtil.getString(R.string.use_integral) + item.entity.useIntegral + ResourceUtil.getString(R.string.use_integral_reduce) + ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(reduceAmount));
        }
        else {
            BigDecimal reduceAmount = TextFormatUtils.toDecimal(item.entity.availableIntegral * 100 / item.entity.totalAmount);
            item.integralDesLabel.setText(item.entity.availableIntegral + ResourceUtil.getString(R.string.integral_can_use) + ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(reduceAmount));
        }
    }
}
