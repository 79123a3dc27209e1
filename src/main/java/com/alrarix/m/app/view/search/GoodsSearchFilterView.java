/*
 * Builds the goods filter panel from search aggregations. setAggregations turns each kept
 * aggregation into a top-level FilterOption whose children wrap its buckets, stores these in
 * allTags and reloads the main and sub tables through their data sources. Chosen options appear as
 * removable bubbles in selectedTagsLayout and are tracked in selectedTags. refreshTags rebuilds
 * those bubbles from selectedBuckets, so setSelectedBuckets must run before setAggregations for
 * earlier choices to reappear.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableView;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.AggregationBucket;
import com.alrarix.m.app.entity.SearchAggregation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsSearchFilterView extends LinearLayout {

    /**
     * Holds one bubble TextView per entry of selectedTags, in the order they were added.
     */
    LinearLayout selectedTagsLayout;
    TextView selectedTitle;
    private UITableView mainTable;
    ListContext mainAdapter;
    private UITableView subTable;
    ListContext subAdapter;
    private Button deleteButton;
    private Button confirmButton;

    FilterResultListener submitListener;

    /**
     * Set only through setSelectedBuckets; refreshTags maps these buckets back to bubbles.
     */
    List selectedBuckets;
    /**
     * Options currently shown as bubbles; allTags holds the top-level options, one per kept
     * aggregation.
     */
    List selectedTags = new ArrayList();
    List allTags = new ArrayList();
    int tagCount;

    private ListAdapterListener mainCallback = new FilterCategoryDataSource(this);

    private ListAdapterListener subCallback = new FilterTagDataSource(this);

    public GoodsSearchFilterView(Context context) {
        super(context);
        initViews();
    }

    public GoodsSearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GoodsSearchFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Linear search of the top-level options by label, which is the aggregation name; returns null
     * when none match. key.equals runs first, so key must not be null.
     */
    private FilterOption findTagByKey(String key) {
        FilterOption found = null;
        Iterator itt = allTags.iterator();
        while (itt.hasNext()) {
            FilterOption item = (FilterOption) itt.next();
            if (key.equals(item.label)) {
                found = item;
                break;
            }
        }
        return found;
    }

    /**
     * Keeps only options whose payload is an AggregationBucket, which drops top-level options
     * whose payload is a SearchAggregation. A null list gives an empty list.
     */
    List collectBuckets(List tags) {
        List result = new ArrayList();
        if (tags != null) {
            Iterator itt = tags.iterator();
            while (itt.hasNext()) {
                FilterOption tag = (FilterOption) itt.next();
                if ((tag.payload != null) && (tag.payload instanceof AggregationBucket)) {
                    result.add((AggregationBucket) tag.payload);
                }
            }
        }
        return result;
    }

    /**
     * Skips any option held in allTags, so only bucket children get bubbles. The bubble id is the
     * label's hash code, and the bubble is stored in tag.view so that removeTag can detach it
     * later.
     */
    void addTagBubble(FilterOption tag) {
        if (!allTags.contains(tag)) {
            TextView bubble = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.search_filter_tag_bubble, null);
            tag.view = bubble;
            bubble.setText(tag.code);
            bubble.setId(tag.label.hashCode());
            bubble.setOnClickListener(ListenerWrappers.wrapClick(new RemoveFilterTagClickListener(this, tag)));
            selectedTags.add(tag);
            selectedTagsLayout.addView(bubble);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtil.dpToPx(10F), 0);//4个参数按顺序分别是左上右下
            bubble.setLayoutParams(params);
            if ((selectedTags != null) || (selectedTags.size() > 0)) {
                selectedTitle.setText(ResourceUtil.getString(R.string.seleted_tags));
            }
        }
    }

    /**
     * Detaches the bubble if one is present and drops the option from selectedTags; the prompt
     * text returns once the last bubble is gone.
     */
    final void removeTag(FilterOption tag) {
        if (tag.view != null) {
            selectedTagsLayout.removeView(tag.view);
        }
        tag.view = null;
        selectedTags.remove(tag);
        if ((selectedTags == null) || (selectedTags.size() == 0)) {
            selectedTitle.setText(ResourceUtil.getString(R.string.please_seleted_tags));
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.goods_search_filter, this);
        setBackgroundResource(R.color.white);
        selectedTagsLayout = (LinearLayout) findViewById(R.id.selected_tags);
        selectedTitle = (TextView) findViewById(R.id.selected_bubble_title);
        selectedTitle.setText(ResourceUtil.getString(R.string.please_seleted_tags));
        mainTable = (UITableView) findViewById(R.id.main_filter_table);
        subTable = (UITableView) findViewById(R.id.sub_filter_table);
        // Paging is off for both tables; their rows come from mainCallback and subCallback, both
        // of which were built with this view.
        mainAdapter = new ListContext(mainTable);
        mainAdapter.setPagingEnabled(false);
        mainAdapter.setListener(mainCallback);
        subAdapter = new ListContext(subTable);
        subAdapter.setPagingEnabled(false);
        subAdapter.setListener(subCallback);
        deleteButton = (Button) findViewById(R.id.delete_item_btn);
        deleteButton.setOnClickListener(ListenerWrappers.wrapClick(new ClearFilterClickListener(this)));
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(ListenerWrappers.wrapClick(new ApplyFilterClickListener(this)));
    }

    /**
     * A null or empty list is ignored and leaves the current options and bubbles in place.
     * Otherwise all options and bubbles are reset before both tables reload.
     */
    private void setTags(List tags) {
        if (tags == null || tags.size() == 0) {
            return;
        }
        allTags.clear();
        selectedTags.clear();
        selectedTitle.setText(ResourceUtil.getString(R.string.please_seleted_tags));
        selectedTagsLayout.removeAllViews();
        allTags.addAll(tags);
        tagCount = 0;
        mainAdapter.reloadData();
        subAdapter.reloadData();
    }

    /**
     * Normalises an empty selection to null, so callers see either null or a non-empty list.
     */
    public List getSelectedBuckets() {
        return selectedBuckets != null && selectedBuckets.size() != 0 ? selectedBuckets : null;
    }


    /**
     * With no selected buckets this returns at once and leaves existing bubbles untouched.
     * Otherwise it clears every bubble and re-adds one per bucket whose byCategory matches a
     * top-level label and whose customBucketId matches a child of that option. Buckets with no
     * match are skipped.
     */
    public void refreshTags() {
        if (selectedBuckets == null || selectedBuckets.size() == 0) {
            return;
        }
        List buckets = selectedBuckets;
        if ((buckets == null || buckets.size() == 0) && selectedTags.size() > 0) {
            selectedTags.clear();
            selectedTitle.setText(ResourceUtil.getString(R.string.please_seleted_tags));
            selectedTagsLayout.removeAllViews();
            mainAdapter.reloadData();
            subAdapter.reloadData();
            return;
        }
        selectedTags.clear();
        selectedTitle.setText(ResourceUtil.getString(R.string.please_seleted_tags));
        selectedTagsLayout.removeAllViews();
        Iterator itt = buckets.iterator();
        while (itt.hasNext()) {
            AggregationBucket bucket = (AggregationBucket) itt.next();
            FilterOption category = findTagByKey(bucket.byCategory);
            if ((category != null) && (category.children != null) && (category.children.size() != 0)) {
                String customBucketId = bucket.customBucketId;
                Iterator ier = category.children.iterator();
                while (ier.hasNext()) {
                    FilterOption tag = (FilterOption) ier.next();
                    // Child labels are copied from bucket.customBucketId in setAggregations, so
                    // this matches the same bucket across reloads even when the bucket objects
                    // differ.
                    if (tag.label.equals(customBucketId)) {
                        addTagBubble(tag);
                        break;
                    }
                }
            }
        }
        mainAdapter.reloadData();
        subAdapter.reloadData();
    }

    /**
     * True only for the category, second category, brand and origin aggregations; price and stock
     * activity options alone give false.
     */
    public boolean hasFilterTags() {
        if (allTags != null) {
            Iterator itt = allTags.iterator();
            while (itt.hasNext()) {
                FilterOption item = (FilterOption) itt.next();
                if ((item.payload != null) &&
                        (item.payload instanceof SearchAggregation)) {
                    SearchAggregation aggr = (SearchAggregation) item.payload;
                    if (("byCategory".equals(aggr.name))
                            || ("bySecondCategory".equals(aggr.name))
                            || ("byBrand".equals(aggr.name))
                            || ("byGoodsOrigin".equals(aggr.name))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps six named aggregations that have at least one bucket, and builds one child option per
     * bucket whose text is displayName, or key when displayName is empty. Brand and stock activity
     * are held back and put at the front afterwards.
     */
    public void setAggregations(List aggregations) {
        if (aggregations != null) {
            List tags = new ArrayList();
            FilterOption brand = null;
            FilterOption stockActivity = null;
            Iterator aggs = aggregations.iterator();
            while (aggs.hasNext()) {
                SearchAggregation aggr = (SearchAggregation) aggs.next();

                if (("byCategory".equals(aggr.name))
                        || ("bySecondCategory".equals(aggr.name))
                        || ("byBrand".equals(aggr.name))
                        || ("byGoodsOrigin".equals(aggr.name))
                        || ("bySellingPrice".equals(aggr.name))
                        || ("_byStockActivity".equals(aggr.name))) {

                    FilterOption tag = new FilterOption();
                    tag.label = aggr.name;
                    tag.payload = aggr;
                    tag.code = aggr.getCategoryDisplayName();
                    if (aggr.buckets != null && aggr.buckets.size() > 0) {
                        tag.children = new ArrayList();
                        Iterator bucs = aggr.buckets.iterator();
                        while (bucs.hasNext()) {
                            AggregationBucket bucket = (AggregationBucket) bucs.next();
                            FilterOption subTag = new FilterOption();
                            subTag.label = bucket.customBucketId;
                            subTag.code = TextUtils.isEmpty(bucket.displayName) ? bucket.key : bucket.displayName;
                            subTag.payload = bucket;
                            tag.children.add(subTag);
                        }
                        if (!"byBrand".equals(aggr.name)) {
                            if ("_byStockActivity".equals(aggr.name)) {
                                stockActivity = tag;
                            } else {
                                tags.add(tag);
                            }
                        } else {
                            brand = tag;
                        }
                    }
                }
            }
            // Stock activity is inserted at 0 after brand, so it ends up first: byCategory,
            // byBrand, bySellingPrice, _byStockActivity becomes _byStockActivity, byBrand,
            // byCategory, bySellingPrice.
            if (brand != null)
                tags.add(0, brand);

            if (stockActivity != null)
                tags.add(0, stockActivity);

            // setTags clears the bubbles first and refreshTags then restores them from
            // selectedBuckets. If no aggregation qualified, setTags keeps the old options but
            // refreshTags still runs.
            setTags(tags);
            refreshTags();
        }
    }

    public void setSearchFilterSubmitListener(FilterResultListener listener) {
        this.submitListener = listener;
    }

    public void setSelectedBuckets(List selectedBuckets) {
        this.selectedBuckets = selectedBuckets;
    }

}
