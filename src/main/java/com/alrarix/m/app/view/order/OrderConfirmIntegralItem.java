/*
 * Shows the points-deduction line on the order-confirm page with a switch image. setEntity writes
 * either a coloured used-points sentence or a plain available-points sentence, and copies
 * defaultOn into checked. The switch click goes to a listener built with this item. The bound
 * entity is kept in a field, which is set to null when an entity of another type is bound.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

/**
 * 积分
 */
public class OrderConfirmIntegralItem extends BaseListItem {

    TextView integralDesLabel;

    TextView switchBtn; //开关按钮

    /**
     * Mirrors the entity's defaultOn after each matching bind.
     */
    boolean checked;

    OrderConfirmIntegralEntity entity;

    public OrderConfirmIntegralItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_confirm_integral_item, this);

        integralDesLabel = (TextView) findViewById(R.id.integral_des_label);

        switchBtn = (TextView) findViewById(R.id.switch_btn);
        switchBtn.setOnClickListener(ListenerWrappers.wrapClick(new IntegralSwitchClickListener(this)));
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
        integralDesLabel.setTextColor(ResourceUtil.getColor(R.color.normal_text));
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);

        if (entity instanceof OrderConfirmIntegralEntity) {
            OrderConfirmIntegralEntity integral = (OrderConfirmIntegralEntity) entity;
            this.entity = integral;

            if (integral.defaultOn) {
                // The amount is computed in long arithmetic and truncated before toDecimal. For
                // example, useIntegral 250 and totalAmount 1000 give 250 * 100 / 1000 = 25, and
                // 199 gives 19. totalAmount must not be 0, since long division by zero throws
                // ArithmeticException.
                BigDecimal rateDecimal = TextFormatUtils.toDecimal(integral.useIntegral * 100L / integral.totalAmount);
                TextBuilder builder = new TextBuilder();
                builder.append(ResourceUtil.getString(R.string.use_integral), R.color.normal_text);
                builder.append(integral.useIntegral + "", R.color.app_style); // 使用积分值
                builder.append(ResourceUtil.getString(R.string.use_integral_reduce), R.color.normal_text);
                builder.append(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(rateDecimal), R.color.app_style); // 积分抵用金额
                integralDesLabel.setText(builder.build());
            } else {
                // 目前可使用XXXX积分，可抵现XXXX元
                BigDecimal rateDecimal = TextFormatUtils.toDecimal(integral.availableIntegral * 100L / integral.totalAmount);
                // Uses the same truncating calculation with availableIntegral, written as one
                // plain string with no colour spans.
                integralDesLabel.setText( integral.availableIntegral + ResourceUtil.getString(R.string.integral_can_use) +
                        ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatFixedTwoDecimal(rateDecimal));
            }

            checked = integral.defaultOn;
            // The switch background follows defaultOn: switch_on when on, switch_off otherwise.
            switchBtn.setBackgroundResource(integral.defaultOn ? R.drawable.switch_on : R.drawable.switch_off);
        } else {
            this.entity = null;
        }
    }
}
