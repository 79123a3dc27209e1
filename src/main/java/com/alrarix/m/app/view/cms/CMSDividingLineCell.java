/*
 * Draws a separator row whose colour comes from a CMSDividingLineItem. resetCell makes the line
 * transparent before each bind. onBind paints it only when the item's colour is non-zero, so an
 * item with colour 0, or any other model type, leaves a transparent line.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.frame.CellModel;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;

public class CMSDividingLineCell extends UITableViewCell {
    /**
     * 分割线
     */
    private LinearLayout line;

    public CMSDividingLineCell(Context context) {
        super(context);
    }

    public CMSDividingLineCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSDividingLineCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The view returned by inflateChild is used both as the content view and as the line that
        // gets coloured.
        line = (LinearLayout) inflateChild(inflater,
                R.layout.cms_section_div_line, parent);
        return line;
    }

    @Override
    protected void resetCell() {
        line.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        super.onBind(model, dataIndex);
        if (model instanceof CMSDividingLineItem) {
            CMSDividingLineItem item = (CMSDividingLineItem)model;
            if (item.color != 0) {
                line.setBackgroundColor(item.color);
            }
        }
    }
}
