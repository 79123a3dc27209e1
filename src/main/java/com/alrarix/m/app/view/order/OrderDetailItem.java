/*
 * Shows one order summary row: setEntity maps an OrderDetailEntity's label, value, note and hint
 * fields onto the order-number, date, price and status text views that initItemViews inflates, so
 * initItemViews has to run first.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 订单详情item
 *
 */
public class OrderDetailItem extends BaseListItem{

    public OrderDetailItem(Context context) {
        super(context);
    }

    private TextView orderNumTv;
    private TextView dateTv;
    private TextView priceTv;
    private TextView statusTv;

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_item,this);
        statusTv = (TextView)findViewById(R.id.order_status);
        priceTv = (TextView) findViewById(R.id.price_tv);
        dateTv = (TextView)findViewById(R.id.date_tv);
        orderNumTv = (TextView)findViewById(R.id.order_num_tv);
    }

	@Override
	public void setEntity(ItemSpec item) {
        super.setEntity(item);
        // Any other ItemSpec, including null, skips the binding and leaves the views with whatever
        // text they held before.
        if (item instanceof OrderDetailEntity){
            OrderDetailEntity _item = (OrderDetailEntity)item;

                // Defaulting to "" matters most for label, which is concatenated with a prefix;
                // Java string concatenation would otherwise print the text "null".
                String label_current = _item.label == null ? "" : _item.label;
                String value_current = _item.value == null ? "" : _item.value;
                String hint_current = _item.hint == null ? "" : _item.hint;

                orderNumTv.setText(getContext().getString(R.string.order_num_pre) + label_current);
                dateTv.setText(value_current);
                priceTv.setText(getContext().getString(R.string.rmb_char) + _item.note);
                statusTv.setText(hint_current);
        }
	}

}
