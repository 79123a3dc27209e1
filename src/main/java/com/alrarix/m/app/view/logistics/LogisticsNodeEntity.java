/*
 * Wraps one LogisticsEvent with display flags for a LogisticsListItem row, and turns the event's
 * remark into the status text shown there. Known remark codes map to localized strings. Any other
 * remark is shown as is, with the bracketed position in front when there is one.
 */
package com.alrarix.m.app.view.logistics;

import android.content.Context;
import android.text.TextUtils;

import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.LogisticsEvent;

public class LogisticsNodeEntity extends ItemSpec {
    /**
     * Bits meant to be combined with OR in flags; for example, FLAG_HIDE_TOP | FLAG_HIDE_BOTTOM
     * gives 3.
     */
    public static Integer FLAG_NONE = 0;
    public static Integer FLAG_HIDE_TOP = 1;
    public static Integer FLAG_HIDE_BOTTOM = 1<<1;

	public LogisticsEvent node;
	public int flags;
	/**
	 * Defaults to true, so a row hides its arrow unless this is set to false.
	 */
	public boolean hideArrow = true;
	
	public LogisticsNodeEntity() {
		itemClass = LogisticsListItem.class;
		
		sortIndex = 8;
	}

    /**
     * Requires a non-null node; LogisticsListItem calls this method only after checking for one.
     * Each code is compared by calling equals on the literal, so a null remark matches no code and
     * falls through to the last two branches.
     */
    public String describeStatus(Context context){
        if ("SUBMITED".equals(node.remark)){
            return context.getString(R.string.logistics_order_submited);
        }else if ("AUTO_CANCEL".equals(node.remark)){
            return context.getString(R.string.logistics_order_auto_cancel);
        }else if ("USER_CANCEL".equals(node.remark)){
            return context.getString(R.string.logistics_order_user_cancel);
        }else if ("OPERATION_CANCEL".equals(node.remark)){
            return context.getString(R.string.logistics_order_operation_cancel);
        }else if ("AUDITING".equals(node.remark)){
            return context.getString(R.string.logistics_order_audtting);
        }else if ("BUYING".equals(node.remark)){
            return context.getString(R.string.logistics_order_buying);
        }else if ("BUYING_EXCEPTION".equals(node.remark)){
            return context.getString(R.string.logistics_order_buying_exception);
        }else if ("WAIT_SHIPPING".equals(node.remark)){
            return context.getString(R.string.logistics_order_wait_shipping);
        }else if ("SHIPPING".equals(node.remark)){
            return context.getString(R.string.logistics_order_shipping);
        }else if ("SHIPPED".equals(node.remark)){
            return context.getString(R.string.logistics_order_shipped);
        }else if ("AUTO_COMPLETED".equals(node.remark)){
            return context.getString(R.string.logistics_order_auto_completed);
        }else if ("COMPLETED".equals(node.remark)){
            return context.getString(R.string.logistics_order_user_completed);
        }else if ("NULL".equals(node.remark)){
            return context.getString(R.string.logistics_order_null);
        }else if (!TextUtils.isEmpty(node.position)){
            return "【"+node.position+"】 "+StringUtil.nullToEmpty(node.remark);
        }else
            return StringUtil.nullToEmpty(node.remark);
    }
}
