/*
 * List row for one SKU specification group: a title and tappable option tags laid out in wrapping
 * horizontal lines. setEntity chooses between buildOptions, which recreates every line and tag,
 * and refreshOptions, which only restyles existing tags. Both rely on optionLayouts and
 * optionTexts staying index-aligned with specGroup.specs. A tag is styled as selected when its
 * spec id matches selectedSpecId; otherwise it is normal or disabled according to the parallel
 * selectedFlags list. SpecOptionClickListener reads these package fields to toggle the selection
 * and restyle.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.common.log2.DisplayUtil;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Spec;
import com.alrarix.m.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SKUSpecGroupItem extends BaseListItem {
    TextView titleLabel;
    LinearLayout specLine;
    View rootView;
    /**
     * Current entity; shared with SpecOptionClickListener, which writes selectedSpecId.
     */
    public SpecSelectItem specItem;
    /**
     * Reused for every measurement; its text size is set again on each call.
     */
    Paint measurePaint = new Paint();
    /**
     * Option tag containers, one per spec in specs order; the index matches optionTexts and
     * selectedFlags.
     */
    List optionLayouts = new ArrayList();
    List optionTexts = new ArrayList();

    public SKUSpecGroupItem(Context context) {
        super(context);
    }

    public SKUSpecGroupItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SKUSpecGroupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setNormalStyle(LinearLayout option, TextView optionText) {
        option.setBackgroundResource(R.drawable.sku_tag_bg);
        option.setClickable(true);
        optionText.setTextColor(getResources().getColor(R.color.normal_text));
    }

    /**
     * Selected wins over the flags, and with no flag list every unselected spec is normal.
     * Otherwise a flag must exist at specIndex and be non-null, because it is unboxed.
     */
    final void updateOptionStyle(LinearLayout optionContainer, TextView textView, Spec spec, int specIndex) {
        if (spec.specId.equals(specItem.selectedSpecId)) {
            setSelectedStyle(optionContainer, textView);
        } else {
            if (specItem.selectedFlags == null) {
                setNormalStyle(optionContainer, textView);
            } else {
                Boolean isSpecSelectable = (Boolean) specItem.selectedFlags.get(specIndex);
                if (isSpecSelectable) {
                    setNormalStyle(optionContainer, textView);
                } else {
                    setDisabledStyle(optionContainer, textView);
                }
            }
        }
    }

    /**
     * Selected tags stay clickable so a second tap can clear the selection.
     */
    private void setSelectedStyle(LinearLayout view, TextView optionText) {
        view.setBackgroundResource(R.drawable.sku_tag_selected_bg);
        view.setClickable(true);
        optionText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Restyles existing tags without rebuilding them; assumes optionLayouts already has an entry
     * for every spec.
     */
    private void refreshOptions() {
        int specIndex = 0;
        for (Object o : specItem.specGroup.specs) {
            Spec spec = (Spec) o;
            LinearLayout optionContainer = (LinearLayout) optionLayouts.get(specIndex);
            TextView optionText = (TextView) optionTexts.get(specIndex);
            updateOptionStyle(optionContainer, optionText, spec, specIndex);
            specIndex++;
        }
    }

    /**
     * Disabled tags are made non-clickable so their listener does not fire.
     */
    private void setDisabledStyle(LinearLayout view, TextView optionText) {
        view.setBackgroundResource(R.drawable.sku_tag_disable_bg);
        view.setClickable(false);
        optionText.setTextColor(getResources().getColor(R.color.normal_sub_info));
    }

    private void buildOptions() {
        // Following functions build a strategy that fills spec options into lines as compact as possible
        final float OPTION_SPACE = getResources().getDimension(R.dimen.page_edg_mar) * 2;
        final float OPTION_ITEM_PADDING = getResources().getDimension(R.dimen.mid_padding);

        float lineLeftSpace = DisplayUtil.getScreenWidth() - 2 * OPTION_SPACE;
        int minWidth = getResources().getDimensionPixelSize(R.dimen.min_sku_item_width);
        float usedSpace = OPTION_SPACE;

        LinearLayout currentLine = null;
        specLine.removeAllViews();
        optionLayouts.clear();
        optionTexts.clear();

        int specIndex = 0;
        for (Object o : specItem.specGroup.specs) {
            Spec spec = (Spec) o;

            // The first line is created lazily, so an empty spec list produces no lines.
            if (currentLine == null) {
                currentLine = new LinearLayout(getContext());
                currentLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                currentLine.setOrientation(LinearLayout.HORIZONTAL);
                specLine.addView(currentLine);
            }

            int textWidth = (int)Math.ceil(measureTextWidth(spec.specValue) + 2 * OPTION_ITEM_PADDING);
            // Measured text plus padding, capped at the line width and raised to minWidth; e.g.
            // text 40 px with 12 px padding and minWidth 80 gives 80, while text 100 gives 124.
            int realWidth = Math.max(minWidth, (int) Math.min(textWidth, lineLeftSpace));

            // Wraps when the tag would overrun: with lineLeftSpace 600, usedSpace 540 and
            // realWidth 80, 620 > 600, so a new line starts and usedSpace resets to OPTION_SPACE.
            if (realWidth + usedSpace > lineLeftSpace) {
                currentLine = new LinearLayout(getContext());
                currentLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                currentLine.setOrientation(LinearLayout.HORIZONTAL);
                specLine.addView(currentLine);
                usedSpace = OPTION_SPACE;
            }

            // Each tag reserves its width plus one OPTION_SPACE gap.
            usedSpace += realWidth + OPTION_SPACE;

            // The outer wrapper supplies the left and vertical margin; the inner option carries
            // the tag background and the click handling.
            LinearLayout view = new LinearLayout(getContext());
            view.setPadding((int)getResources().getDimension(R.dimen.page_edg_mar),
                    (int)getResources().getDimension(R.dimen.bsmall_padding),
                    0,
                    (int)getResources().getDimension(R.dimen.bsmall_padding));

            LinearLayout option = new LinearLayout(getContext());
            option.setClickable(true);

            option.setPadding((int)getResources().getDimension(R.dimen.mid_padding),
                    (int)getResources().getDimension(R.dimen.small_padding),
                    (int)getResources().getDimension(R.dimen.mid_padding),
                    (int)getResources().getDimension(R.dimen.small_padding));

            view.addView(option);

            TextView text = new TextView(getContext());
            text.setMinWidth(minWidth);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.normal_font));
            text.setTextColor(getResources().getColor(R.color.normal_text));
            option.addView(text);

            text.setText(spec.specValue);

            // The listener captures this row and the spec, and is wrapped through ListenerWrappers
            // before being attached.
            View.OnClickListener clickListener = new SpecOptionClickListener(this, spec);
            option.setOnClickListener(ListenerWrappers.wrapClick(clickListener));

            currentLine.addView(view);

            // Styled before being appended, so specIndex matches the index the tag gets in both
            // lists.
            updateOptionStyle(option, text, spec, specIndex);
            optionLayouts.add(option);
            optionTexts.add(text);
            specIndex++;
        }
    }


    /**
     * Returns the rounded-up pixel width of str at the normal font size; buildOptions adds padding
     * on top of it.
     */
    public int measureTextWidth(String str) {
        float textSize = getResources().getDimension(R.dimen.normal_font);
        measurePaint.setTextSize(textSize);
        return (int)Math.ceil(measurePaint.measureText(str));
    }

    @Override
    public void initItemViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and then added explicitly, so the layout root's own layout
        // params are not applied.
        rootView = inflater.inflate(R.layout.sku_select_list_item, null);
        addView(rootView);
        titleLabel = (TextView)rootView.findViewById(R.id.title_label);
        specLine = (LinearLayout)rootView.findViewById(R.id.spec_line);
    }

    @Override
    public void setEntity(ItemSpec item) {
        super.setEntity(item);
        // A rebuild is needed when there was no earlier item or the spec group (object or name)
        // has changed; otherwise the tags are reused.
        boolean rebuild = (specItem == null || item == null
            || specItem.specGroup != ((SpecSelectItem)item).specGroup
            || !specItem.specGroup.specName.equals(((SpecSelectItem)item).specGroup.specName)
            );

        // Stored before building, so buildOptions and the click listeners read the new group and
        // selection.
        specItem = (SpecSelectItem)item;

        titleLabel.setText(specItem.specGroup.specName);
        // A size mismatch also forces a rebuild, so refreshOptions never indexes past the cached
        // tags.
        if (rebuild || optionLayouts.size() != specItem.specGroup.specs.size()) {
            buildOptions();
        } else {
            refreshOptions();
        }
    }
}
