/*
 * Shows a tip line with an optional arrow: setEntity writes the entity's tipMessage, or "" when
 * null, and shows the arrow only when highlighted is false, while resetDividerMargin hides the
 * arrow again.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 提示item
 */
public class OrderTipMessageItem extends BaseListItem {

	public OrderTipMessageItem(Context context) {
		super(context);
	}
	
	private View contentView;
	private TextView titleLabel;
	private ImageView arrowIcon;
	
	@Override
	public void initItemViews() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_tip_message_item, this);
		
        titleLabel = (TextView) contentView.findViewById(R.id.title_label);
        arrowIcon = (ImageView) contentView.findViewById(R.id.arrow_icon);
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
	    // 重置状态
	    arrowIcon.setVisibility(View.GONE);
	}

    private OrderTipMessageEntity entity;
    
	@Override
    public void setEntity(ItemSpec item) {
        super.setEntity(item);
        // Items that are not an OrderTipMessageEntity fail this cast, and a null item throws on
        // the next field access.
        entity = (OrderTipMessageEntity) item;
        
        // 提示文字
		if (entity.tipMessage != null) {
		    titleLabel.setText(entity.tipMessage);
		} else {
		    titleLabel.setText("");
		}

		// The arrow is the inverse of highlighted: a highlighted tip hides it.
		if (entity.highlighted) {
		    arrowIcon.setVisibility(View.GONE);
		} else {
		    arrowIcon.setVisibility(View.VISIBLE);
		}
    }
}
