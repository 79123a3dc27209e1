/*
 * Single-line row showing a ProductTitleItem's title, with the item's click listener attached to
 * the whole view when present. The constructors inflate the layout and find the name label before
 * any bindData call.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;

public class TextArrowView extends BaseCommonView {
    /**
     * 名称
     */
    private TextView nameView;

    public TextArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    public TextArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public TextArrowView(Context context) {
        super(context);
        initViews();

    }

    protected void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.text_arrow_view, this);
        nameView = (TextView) findViewById(R.id.name_tv);

    }

    public void bindData(BaseSerializable t) {
        // Other data types are ignored, and null fails the instanceof test.
        if (t instanceof ProductTitleItem) {
            ProductTitleItem item = (ProductTitleItem) t;
            nameView.setText(item.title);
            // A null listener leaves any listener from an earlier bind in place.
            if (item.clickListener != null) {
                this.setOnClickListener(item.clickListener);
            }
        }

    }


}
