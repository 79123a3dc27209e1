/*
 * Row showing a ProductActionItem as a title, a subtitle and optional action text. bindData sets
 * the row's click listener directly, so a null listener replaces an earlier one. The listener's
 * presence also chooses between a pressable grey background with a visible arrow and a transparent
 * background with the arrow gone. The action-text view is hidden when that text is empty.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;

public class ThreeWordsView extends BaseCommonView {
    /**
     * 标题
     */
    private TextView viewNameText;

    /**
     * 内容
     */
    private TextView titleText;

    /**
     * 内容
     */
    private TextView subTitleText;

    /**
     * 箭头
     */
    private View arrowImage;

    public ThreeWordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    public ThreeWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public ThreeWordsView(Context context) {
        super(context);
        initViews();

    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.product_detail_three_words, this);
        viewNameText = (TextView) findViewById(R.id.view_name_tv);
        titleText = (TextView) findViewById(R.id.title_tv);
        subTitleText = (TextView) findViewById(R.id.sub_title_tv);
        arrowImage = findViewById(R.id.arrow_img);
    }

    public void bindData(BaseSerializable t) {
        // Null and other types are ignored, leaving the previous binding on screen.
        if (t != null && t instanceof ProductActionItem) {
            ProductActionItem productActionItem = (ProductActionItem) t;
            setOnClickListener(productActionItem.clickListener);
            // E.g. a null listener yields the transparent background and a gone arrow.
            boolean isClickable = (productActionItem.clickListener != null);
            int backgroundId = isClickable ? R.drawable.trans_press_to_grey : R.color.transparent;
            int arrowVisibility = isClickable ? View.VISIBLE : View.GONE;
            arrowImage.setVisibility(arrowVisibility);
            setBackgroundResource(backgroundId);

            bindText(viewNameText, productActionItem.title);
            bindText(titleText, productActionItem.subtitle);
            bindText(subTitleText, productActionItem.actionText);

            // TextUtils.isEmpty is true for both null and zero-length text, so either case hides
            // the action-text view.
            int subTitleVisibility = (!TextUtils.isEmpty(productActionItem.actionText)) ? View.VISIBLE : View.GONE;
            subTitleText.setVisibility(subTitleVisibility);

        }

    }
}
