/*
 * A suggestion row that shows a highlighted suggestion title and its result count; setEntity fills
 * both views from a SearchSuggestionData.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class SearchAssociationItem extends BaseListItem {

    private SearchSuggestionData entity;

    private View rootView;
    private TextView searchText;
    private TextView countText;

    public SearchAssociationItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.search_association_item, this);
        searchText = (TextView) findViewById(R.id.search_text);
        countText = (TextView) findViewById(R.id.search_result_count_text);
    }

    /**
     * The cast requires a SearchSuggestionData. A null suggest clears the title instead of keeping
     * the previous row's text, and the count is passed as a string argument to
     * total_count_variant.
     */
    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        this.entity = (SearchSuggestionData) entity;

        if (this.entity.suggest != null) {
            searchText.setText(this.entity.buildSpannableTitle());
        } else {
            searchText.setText("");
        }
        String count = ResourceUtil.getString(R.string.total_count_variant, "" + this.entity.getTotalCount());
        countText.setText(count);
    }

}
