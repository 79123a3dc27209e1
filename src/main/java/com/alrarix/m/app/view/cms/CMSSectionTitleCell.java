/*
 * Shows a section title in one of two layouts inside one inflated container, picked on each bind
 * by the model's moreText. "CENTER" with a title shows the first layout, "LEFT" with both title
 * and subtitle shows the second, and anything else hides the container. Either layout gets a
 * tappable area only when the click event has a non-empty link URL.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.UITableViewCell;
import com.alrarix.app.R;

/**
 * 标题栏
 * 
 * 目前只支持两种场景以及点击响应
 * 
 */
public class CMSSectionTitleCell extends UITableViewCell {

    private FrameLayout container; // 两种样式的容器

    private View style1View;
    private View style2View;
    private View style1NavArea;
    private View style2NavArea;
    private TextView style1Text;
    private TextView style2Text;
    private TextView style2Subname;

    public CMSSectionTitleCell(Context context) {
        super(context);
    }

    public CMSSectionTitleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSSectionTitleCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is cast to FrameLayout and kept as the container both layouts live in.
        this.container = (FrameLayout) inflateChild(inflater, R.layout.cms_section_title_line,
                container);

        style1View = this.container.findViewById(R.id.cms_title_style1);
        style2View = this.container.findViewById(R.id.cms_title_style2);
        style1Text = (TextView) this.container.findViewById(R.id.cms_title_style1_text);
        style2Text = (TextView) this.container.findViewById(R.id.cms_title_style2_text);
        style2Subname = (TextView) this.container.findViewById(R.id.cms_title_style2_subname);
        style1NavArea = this.container.findViewById(R.id.cms_fast_buy_style1_nav_touch_area);
        style2NavArea = this.container.findViewById(R.id.cms_fast_buy_style2_nav_touch_area);

        return this.container;
    }

    @Override
    protected void onBind(CellModel cellModel, int position) {
        super.onBind(cellModel, position);
        // The cast has no type check, so the model must be a SectionTitleItem.
        SectionTitleItem data = (SectionTitleItem) cellModel;
        container.setVisibility(View.VISIBLE);
        // A null moreText, or any value other than these two exact case-sensitive strings, hides
        // the container.
        if (data.moreText != null) {
            if (data.moreText.equals("CENTER") && data.title != null) {
                // An empty title skips setText, so the view keeps its current text, which
                // resetCell clears to an empty string.
                if (!TextUtils.isEmpty(data.title)) {
                    style1Text.setText(data.title);
                }
                // An empty linkURL hides the touch area.
                if (data.clickEvent != null && !TextUtils.isEmpty(data.clickEvent.linkURL)) {
                    style1NavArea.setVisibility(View.VISIBLE);
                    // A new wrapped listener is set on each bind that has a link; resetCell
                    // removes it.
                    style1NavArea
                            .setOnClickListener(ListenerWrappers.wrapClick(new SectionTitleClickListener(
                                    CMSSectionTitleCell.this)));
                } else {
                    style1NavArea.setVisibility(View.GONE);
                }
                // Only one style view is visible at a time; the other is GONE so it takes no
                // space.
                style1View.setVisibility(View.VISIBLE);
                style2View.setVisibility(View.GONE);
            } else if (data.moreText.equals("LEFT") && data.title != null && data.subTitle != null) {
                // Both title and subtitle are non-null here, but either may still be empty and is
                // then left as it was.
                if (!TextUtils.isEmpty(data.title)) {
                    style2Text.setText(data.title);
                }
                if (!TextUtils.isEmpty(data.subTitle)) {
                    style2Subname.setText(data.subTitle);
                }
                if (data.clickEvent != null && !TextUtils.isEmpty(data.clickEvent.linkURL)) {
                    style2NavArea.setVisibility(View.VISIBLE);
                    style2NavArea
                            .setOnClickListener(ListenerWrappers.wrapClick(new SectionTitleTapListener(
                                    CMSSectionTitleCell.this)));
                } else {
                    style2NavArea.setVisibility(View.GONE);
                }
                style1View.setVisibility(View.GONE);
                style2View.setVisibility(View.VISIBLE);
            } else {
                // The container is hidden here; it is made visible again at the start of each
                // bind, so a reused cell shows again for a later valid model.
                container.setVisibility(View.GONE);
            }
        } else {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    protected void resetCell() {
        // 目前没有图片这里
        style1Text.setText("");
        // Clearing texts and both listeners leaves a reused cell with nothing from its last model.
        style2Text.setText("");
        style2Subname.setText("");
        style1NavArea.setOnClickListener(null);
        style2NavArea.setOnClickListener(null);
    }
}
