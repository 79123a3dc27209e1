/*
 * Turns one logistics node into a list row whose item view class is LogisticsListItem, and builds
 * the text shown for it. logisticsNodeInfoDescription matches the node's remark against a fixed
 * set of status codes and returns the localized string for each. Any other remark is treated as a
 * free-form tracking message and gets the node's position in front when one is set.
 * mHiddenRightArrow starts true, and three static fields number the queue places.
 */
package com.alrarix.m.app.view.logistics;

import android.content.Context;
import android.view.View;

import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.LogisticsNode;

public class LogisticsListItemEntity extends BaseListItemEntity {

    public LogisticsNode mLogisticsNode;

    /**
     * 是否第一个物流信息节点，true: 第一个节点 ，false : 非第一节点
     */
    public boolean mHiddenRightArrow = true;

    /**
     * Queue places are middle 0, header 1 and footer 2; they are static Integer fields shared by
     * every instance.
     */
    public static Integer LOGISTICS_QUEUE_MIDDLE = 0;

    public static Integer LOGISTICS_QUEUE_HEADER = 1;

    public static Integer LOGISTICS_QUEUE_FOOTER = 2;

    public int mLocation;

    public LogisticsListItemEntity() {
        itemViewClass = LogisticsListItem.class;
        // Every logistics row starts with the base entity's lineVisible at View.GONE.
        lineVisible = View.GONE;
    }

    /**
     * mLogisticsNode must be set first, because a null node throws NullPointerException on the
     * first remark read. Since each test calls equals on the literal, a null remark matches no
     * code and falls through to the else branch.
     */
    public String logisticsNodeInfoDescription(Context context) {
        String remark = "";
        if ("SUBMITED".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_submited);
        }

        else if ("AUTO_CANCEL".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_auto_cancel);
        }

        else if ("USER_CANCEL".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_user_cancel);
        }

        else if ("OPERATION_CANCEL".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_operation_cancel);
        }

        else if ("AUDITING".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_audtting);
        }

        else if ("BUYING".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_buying);
        }

        else if ("BUYING_EXCEPTION".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_buying_exception);
        }

        else if ("WAIT_SHIPPING".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_wait_shipping);
        }

        else if ("SHIPPING".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_shipping);
        }

        else if ("SHIPPED".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_shipped);
        }

        else if ("AUTO_COMPLETED".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_auto_completed);
        }

        else if ("COMPLETED".equals(mLogisticsNode.remark)) {
            remark = context.getString(R.string.logistics_order_user_completed);
        }

        else if ("NULL".equals(mLogisticsNode.remark)) {
            // Reached when the remark is the four-letter text NULL, not a Java null.
            remark = context.getString(R.string.logistics_order_null);
        }

        // 显示的物流详情信息
        else {
            // For an unknown remark, position "Hub" and remark "Arrived" give "Hub Arrived". With
            // no position the raw remark is returned as is, which is null when the remark is null.
            if (null != mLogisticsNode.position) {
                remark = mLogisticsNode.position + " " + mLogisticsNode.remark;
            } else {
                remark = mLogisticsNode.remark;
            }
        }

        return remark;
    }
}
