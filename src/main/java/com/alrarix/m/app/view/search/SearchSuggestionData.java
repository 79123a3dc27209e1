/*
 * Holds one search suggestion plus optional keyword or category overrides, and derives the title,
 * count and keywords that SearchAssociationItem shows. A keyword entity takes precedence over a
 * category entity, and both take precedence over the suggestion's own values. A category entity
 * also switches the title to the formatted category string, with the keyword coloured red.
 */
package com.alrarix.m.app.view.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.AggregationBucket;
import com.alrarix.m.app.entity.SearchKeyword;
import com.alrarix.m.app.entity.SearchResult2;

public class SearchSuggestionData extends ItemSpec {
    public SearchResult2 suggest;
    public SearchKeyword keywordEntity;
    public AggregationBucket categoryEntity;

    public SearchSuggestionData(SearchResult2 suggest) {
        super();
        this.itemClass = SearchAssociationItem.class;
        this.suggest = suggest;
    }

    public SpannableString buildSpannableTitle() {
        SpannableString ss;
        String keyword = this.suggest.suggestKeywords;
        if (this.keywordEntity != null) {
            keyword = this.keywordEntity.keyword;
        } else if (this.categoryEntity != null) {
            keyword = this.categoryEntity.key;
        }
        // The category layout is used whenever a category entity is set, even when a keyword
        // entity supplied the keyword.
        if (this.categoryEntity != null) {
            ss = new SpannableString(ResourceUtil.getString(R.string.search_category, keyword));
            ForegroundColorSpan normalSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.normal_text));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.red_text));
            ForegroundColorSpan tailSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.normal_text));
            // The span ranges assume the formatted string puts the keyword right after one leading
            // character. For keyword "tea" (length 3), chars 0 to 1 are normal, 1 to 4 red, and 4
            // to the end normal.
            ss.setSpan(normalSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(redSpan, 1, keyword.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(tailSpan, keyword.length() + 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString(keyword);
        }
        return ss;
    }

    public void setCategoryEntity(AggregationBucket category) {
        this.categoryEntity = category;
    }

    public void setKeywordEntity(SearchKeyword keywordEntity) {
        this.keywordEntity = keywordEntity;
    }

    public long getTotalCount() {
        long count = this.suggest.totalCount;
        if (this.keywordEntity != null) {
            count = this.keywordEntity.count;
        } else if (this.categoryEntity != null) {
            count = this.categoryEntity.count;
        }
        return count;
    }

    public String getSuggestKeywords() {
        // Unlike the title and count, this value does not consult the category entity.
        String keywords = this.suggest.suggestKeywords;
        if (this.keywordEntity != null) {
            keywords = this.keywordEntity.keyword;
        }
        return keywords;
    }
}
