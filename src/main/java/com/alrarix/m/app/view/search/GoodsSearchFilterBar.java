/*
 * Draws the sort bar of a goods search: a first tab holding three sort options, a popularity tab,
 * a price tab with up and down arrows, and a filter tab. selectTab is the single entry point. It
 * maps the requested code into selectedTab and selectedSubTab, repaints every tab through
 * updateTabStates, and then, unless quiet, reports the choice to the FilterBarListener. Codes 11,
 * 12 and 13 are the sort options and all select the first tab (1), while codes 2, 3 and 4 select
 * the other tabs directly. Click handlers wired in initViews each receive this bar.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

public class GoodsSearchFilterBar extends LinearLayout {

    /**
     * Indexed 0 to 2 by labelForTab; the order matches codes 11, 12 and 13 in textForTab and
     * tabForLabel, which use the same three strings.
     */
    public static int[] tabLabels = new int[]{
            R.string.synthesis_label,
            R.string.newest_shelf_time,
            R.string.comment_count,
    };

    private static int synthesisTab = 0;
    private static int newestTab = 1;
    private static int popularityTab = 2;
    private static int priceTab = 3;

    public int[] tabIds = new int[]{synthesisTab, newestTab, popularityTab,};
    /**
     * Codes parallel to tabIds; 11, 12 and 13 are the values selectTab treats as sort options
     * under the first tab.
     */
    public int[] tabValues = new int[]{11, 12, 13};

    /**
     * Both start at -1 until a tab is chosen. selectedSubTab holds 11 to 13 only while selectedTab
     * is 1, and is -1 otherwise.
     */
    int selectedTab = -1;
    int selectedSubTab = -1;

    private TextView synthesisText;
    private View firstTabLayout;
    private TextView popularityText;
    private TextView priceText;
    private ImageView priceSortUp;
    private ImageView priceSortDown;
    private ImageView firstArrow;
    private View pricePanel;
    private TextView filterText;

    public boolean salesEnabled;
    public boolean newEnabled;
    public boolean priceEnabled;
    /**
     * Not changed inside this class; it decides which price arrow is red and is the value passed
     * to onPriceSortToggled.
     */
    public boolean priceAscending;
    public boolean flag = false;
    FilterBarListener listener;

    public GoodsSearchFilterBar(Context context) {
        super(context);
        initViews();
    }

    public GoodsSearchFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GoodsSearchFilterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Maps an index 0 to 2 to its label, e.g. 1 gives the newest_shelf_time string, while -1 or 3
     * and above give an empty string.
     */
    public static String labelForTab(int tab) {
        if (tab != -1 && tab < tabLabels.length) {
            return ResourceUtil.getString(tabLabels[tab]);
        }
        return "";
    }

    /**
     * Maps sort codes to labels, e.g. 12 gives the newest_shelf_time string; any other value, such
     * as -1, gives an empty string.
     */
    private String textForTab(int tab) {
        String result = "";
        switch (tab) {
            case 11:
                result = ResourceUtil.getString(R.string.synthesis_label);
                break;
            case 12:
                result = ResourceUtil.getString(R.string.newest_shelf_time);
                break;
            case 13:
                result = ResourceUtil.getString(R.string.comment_count);
                break;
        }
        return result;
    }

    /**
     * Inflates with this bar as parent, so the layout's views become descendants of this bar and
     * findViewById on it finds them.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.goods_search_filter_bar, this);
        synthesisText = (TextView) findViewById(R.id.synthesis);
        firstTabLayout = findViewById(R.id.synthesis_panel);
        popularityText = (TextView) findViewById(R.id.popularity_txt);
        priceText = (TextView) findViewById(R.id.price);
        filterText = (TextView) findViewById(R.id.filter);
        priceSortUp = (ImageView) findViewById(R.id.price_sort_up);
        priceSortDown = (ImageView) findViewById(R.id.price_sort_down);
        firstArrow = (ImageView) findViewById(R.id.first_img);
        pricePanel = findViewById(R.id.price_panel);
        firstTabLayout.setOnClickListener(ListenerWrappers.wrapClick(new FilterConfirmClickListener(this)));
        popularityText.setOnClickListener(ListenerWrappers.wrapClick(new FilterSalesClickListener(this)));
        filterText.setOnClickListener(ListenerWrappers.wrapClick(new FilterNewClickListener(this)));
        pricePanel.setOnClickListener(ListenerWrappers.wrapClick(new FilterPriceClickListener(this)));
    }

    /**
     * Rebuilds the look of every tab from selectedTab, so each state change is followed by a call
     * here. The first tab shows its sub-option's label and falls back to the synthesis label when
     * selectedSubTab is -1.
     */
    final void updateTabStates() {
        String firstTabText = textForTab(selectedSubTab);
        if (!TextUtils.isEmpty(firstTabText)) {
            synthesisText.setText(firstTabText);
        } else {
            synthesisText.setText(ResourceUtil.getString(R.string.synthesis_label));
        }
        // Tab 1 is highlighted for any of the codes 11 to 13, because selectTab stores all of them
        // as 1.
        if (selectedTab == 1) {
            synthesisText.setTextColor(ResourceUtil.getColor(R.color.app_style));
            firstArrow.setImageResource(R.drawable.red_down_arrow);
        } else {
            synthesisText.setTextColor(ResourceUtil.getColor(R.color.normal_text));
            firstArrow.setImageResource(R.drawable.gray_down_arrow);
        }
        if (selectedTab == 2) {
            popularityText.setTextColor(ResourceUtil.getColor(R.color.app_style));
        } else {
            popularityText.setTextColor(ResourceUtil.getColor(R.color.normal_text));
        }
        // When price is selected, priceAscending decides which arrow turns red; otherwise both
        // arrows are gray.
        if (selectedTab == 3) {
            priceText.setTextColor(ResourceUtil.getColor(R.color.app_style));
            if (priceAscending) {
                priceSortUp.setImageResource(R.drawable.red_triangle_up);
                priceSortDown.setImageResource(R.drawable.gray_triangle_down);
            } else {
                priceSortUp.setImageResource(R.drawable.gray_triangle_up);
                priceSortDown.setImageResource(R.drawable.red_triangle_down);
            }
        } else {
            priceText.setTextColor(ResourceUtil.getColor(R.color.normal_text));
            priceSortUp.setImageResource(R.drawable.gray_triangle_up);
            priceSortDown.setImageResource(R.drawable.gray_triangle_down);
        }
        if (selectedTab == 4) {
            filterText.setTextColor(ResourceUtil.getColor(R.color.app_style));
        } else {
            filterText.setTextColor(ResourceUtil.getColor(R.color.normal_text));
        }
    }

    /**
     * Reports the sort code while the first tab is active, e.g. after selectTab(12) this returns
     * 12, not 1; otherwise it returns the tab number, or -1 before any selection.
     */
    public int getSelectedTab() {
        return (selectedTab == 1) ? selectedSubTab : selectedTab;
    }

    /**
     * Inverse of textForTab; any unmatched label, null included, falls back to 11.
     */
    public int tabForLabel(String label) {
        if (ResourceUtil.getString(R.string.synthesis_label).equals(label)) {
            return 11;
        } else if (ResourceUtil.getString(R.string.newest_shelf_time).equals(label)) {
            return 12;
        } else if (ResourceUtil.getString(R.string.comment_count).equals(label)) {
            return 13;
        }
        return 11;
    }

    public void selectTab(int tab, boolean quiet) {
        selectTab(tab, quiet, false);
    }

    /**
     * Nothing happens when tab equals selectedTab unless forceRefresh is set. Because codes 11 to
     * 13 store selectedTab as 1, calling selectTab(12) twice passes the check both times and
     * notifies twice. Calling selectTab(3) twice needs forceRefresh to report a changed
     * priceAscending.
     */
    public void selectTab(int tab, boolean quiet, boolean forceRefresh) {
        if ((selectedTab != tab) || forceRefresh) {
            // the sort options 11..13 all live under the first tab
            if ((tab == 11)
                    || (tab == 12)
                    || (tab == 13)) {
                selectedTab = 1;
                selectedSubTab = tab;
            } else {
                selectedTab = tab;
                selectedSubTab = -1;
            }
            // The repaint runs even when quiet; quiet only suppresses the listener call below.
            updateTabStates();
            // Each code fires one callback: 11 onReset, 2 onSalesSelected, 3 onPriceSortToggled, 4
            // onNewSelected, 13 onDismiss and 12 onRefresh. Tab 1 or any other code fires none.
            if (tab == 11) {
                if (!quiet) {
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            } else if (tab == 2) {
                if (!quiet) {
                    if (listener != null) {
                        listener.onSalesSelected();
                    }
                }
            } else if (tab == 3) {
                if (!quiet) {
                    if (listener != null) {
                        listener.onPriceSortToggled(priceAscending);
                    }
                }
            } else if (tab == 4) {
                if (!quiet) {
                    if (listener != null) {
                        listener.onNewSelected();
                    }
                }
            } else if (tab == 13) {
                if (!quiet) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            } else if (tab == 12) {
                if (!quiet) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            }
        }
    }

    public View getFirstTabLayout() {
        return firstTabLayout;
    }

    /**
     * Empty string unless one of the codes 11 to 13 is the current sub-option.
     */
    public String getFirstTabSelectedText() {
        return textForTab(selectedSubTab);
    }

    public void setSearchFilterBarListener(FilterBarListener listener) {
        this.listener = listener;
    }

    /**
     * Not quiet, so a changed tab always reaches the listener.
     */
    public void setSelectedTab(int selectedTab) {
        selectTab(selectedTab, false);
    }
}
