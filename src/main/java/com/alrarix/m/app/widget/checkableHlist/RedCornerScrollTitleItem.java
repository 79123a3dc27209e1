/*
 * A tab view for the red-corner list that inflates a layout holding a title TextView and styles it
 * from a RedCornerDisplayItem. bindContent(ItemContent) stores the content, then applies the title
 * and the selected or unselected style. applySelectedStyle and applyUnselectedStyle can also be
 * called alone to switch style without rebinding. Content of any other type is logged and leaves
 * the view unchanged. Layout params set on or read from this item belong to the inflated child,
 * not to the item itself.
 */
package com.alrarix.m.app.widget.checkableHlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItem;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class RedCornerScrollTitleItem extends CheckAbleItem {
    private View contentView;
    private TextView titleView;

    public RedCornerScrollTitleItem(Context context) {
        super(context);
        initViews();
    }
    public RedCornerScrollTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public RedCornerScrollTitleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * All three constructors end here, so contentView and titleView exist before any bind or style
     * call.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot false keeps the layout's own params, which
        // getChildLayoutParams later returns. The view is therefore added explicitly on the next
        // line.
        contentView = inflater.inflate(R.layout.red_corner_checkable_item, this, false);
        addView(contentView);

        // tab_name is searched anywhere below this item, which after addView includes the inflated
        // layout.
        titleView = (TextView) findViewById(R.id.tab_name);
    }


    /**
     * Sets the title first, then picks the style from the bean's selected flag.
     */
    private void bindContent() {
        if (!(content instanceof RedCornerDisplayItem)) {
            DebugLog.logError("RedCornerScrollTitleItem \u7684content\u7c7b\u578b\u5e94\u4e3aRedCornerDisplayItemBean\uff01");
            return;
        }
        RedCornerDisplayItem bean = (RedCornerDisplayItem) content;
        titleView.setText(bean.title);

        if (bean.selected) {
            applySelectedStyle();
        } else {
            applyUnselectedStyle();
        }
    }

    /**
     * 显示选中状态的样式
     */
    public void applySelectedStyle() {
        if (!(content instanceof RedCornerDisplayItem)) {
            DebugLog.logError("RedCornerScrollTitleItem \u7684content\u7c7b\u578b\u5e94\u4e3aRedCornerDisplayItemBean\uff01");
            return;
        }
        RedCornerDisplayItem bean = (RedCornerDisplayItem) content;
        // Text colors are resource ids resolved through ResourceUtil.getColor, while backgrounds
        // are resource ids passed straight to setBackgroundResource.
        titleView.setTextColor(ResourceUtil.getColor(bean == null? R.color.switch_page_black_title : bean.selectedTextColor));
        titleView.setBackgroundResource(bean == null? R.color.transparent : bean.selectedBackground);
    }

    @Override
    public void bindContent(ItemContent content) {
        // The field must be set before the private bindContent runs, because it reads content
        // rather than taking a parameter.
        this.content = content;
        bindContent();
    }
    /**
     * 显示非选中状态的样式
     */
    public void applyUnselectedStyle() {
        if (!(content instanceof RedCornerDisplayItem)) {
            DebugLog.logError("RedCornerScrollTitleItem \u7684content\u7c7b\u578b\u5e94\u4e3aRedCornerDisplayItemBean\uff01");
            return;
        }
        RedCornerDisplayItem bean = (RedCornerDisplayItem) content;
        titleView.setTextColor(ResourceUtil.getColor(bean == null? R.color.switch_page_gray_title : bean.normalTextColor));
        titleView.setBackgroundResource(bean == null? R.color.transparent : bean.normalBackground);
    }

    @Override
    public ViewGroup.LayoutParams getChildLayoutParams() {
        // Returns the params of the inflated child, not this item's own params.
        return contentView.getLayoutParams();
    }

    @Override
    public void setChildLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // A null argument, or a view not yet inflated, leaves the current params unchanged.
        if (contentView != null && layoutParams != null)
            contentView.setLayoutParams(layoutParams);
    }
}
