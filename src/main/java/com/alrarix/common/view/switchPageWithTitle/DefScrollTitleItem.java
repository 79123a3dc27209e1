/*
 * A single scrollable-title cell: it inflates its own layout, shows a title text and a bottom
 * line, and renders a ScrollTitleItemBean. bindContent stores the bean, and refresh paints the
 * title and state, using showSelected or showUnselected to choose the text color and line
 * visibility. Layout params read from or given to the cell apply to the inflated child, not to the
 * cell itself.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.common.ColorResIds;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItem;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class DefScrollTitleItem extends CheckAbleItem {
    
    private View contentView;
    private TextView titleView;
    private TextView bottomLine;

    public DefScrollTitleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    public DefScrollTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public DefScrollTitleItem(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * Every constructor runs this, so titleView and bottomLine exist before any bindContent call.
     */
    private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflating with this as parent but without attaching lets the layout root keep its XML
        // layout params, which addView then uses.
        contentView = mInflater.inflate(LayoutIds.scroll_title_item, this, false);
        addView(contentView);

        titleView = (TextView) findViewById(ResourceIds.title_tv);
        bottomLine = (TextView) findViewById(ResourceIds.bottom_line);
    }
    
    private void refresh() {
        // Null also fails instanceof, so unbound or foreign content leaves the views unchanged.
        if (!(content instanceof ScrollTitleItemBean)) {
            DebugLog.logError("DefScrollTitleItem 的content类型应为DefDisplayItemBean！");
            return;
        }
        
        ScrollTitleItemBean displayItem = (ScrollTitleItemBean) content;
        titleView.setText(displayItem.title);
        if (displayItem.selected) {
            showSelected();
        } else {
            showUnselected();
        }

    }
    
    /**
     * Resolves the bean's selected color resource. The bottom line is VISIBLE only when
     * showBottomLine is true, and otherwise INVISIBLE, so its space is kept.
     */
    public void showSelected() {
        if (!(content instanceof ScrollTitleItemBean)) {
            DebugLog.logError("DefScrollTitleItem 的content类型应为DefDisplayItemBean！");
        } else {
            ScrollTitleItemBean displayItem = (ScrollTitleItemBean) content;
            int selectedColor = displayItem == null ? ColorResIds.switch_page_black_title : displayItem.selectedColor;
            titleView.setTextColor(ResourceUtil.getColor(selectedColor));
            bottomLine.setVisibility((displayItem == null || displayItem.showBottomLine == true) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void bindContent(ItemContent content) {
        // The content must be stored before refresh, which reads it from the field.
        this.content = content;
        this.refresh();
    }

    /**
     * The line is always hidden with INVISIBLE here, so the cell keeps the same height as when
     * selected.
     */
    public void showUnselected() {
        
        if (!(content instanceof ScrollTitleItemBean)) {
            DebugLog.logError("DefScrollTitleItem 的content类型应为DefDisplayItemBean！");
        } else {
            ScrollTitleItemBean displayItem = (ScrollTitleItemBean) content;
            int unselectedColor = displayItem == null ? ColorResIds.switch_page_gray_title : displayItem.unselectedColor;
            titleView.setTextColor(ResourceUtil.getColor(unselectedColor));
            bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewGroup.LayoutParams getChildLayoutParams() {
        return contentView.getLayoutParams();
    }

    @Override
    public void setChildLayoutParams(ViewGroup.LayoutParams params) {
        // A null params value or a missing child leaves the current params as they are.
        if (null == this.contentView || null == params) {
            return;
        }
        this.contentView.setLayoutParams(params);
    }

    
    
}
