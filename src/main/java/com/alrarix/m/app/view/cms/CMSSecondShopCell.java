/*
 * Shows a horizontal list of day titles above a row of hour tabs, both built from a
 * SecondShopCellData. onBind stores the model and rebuilds the day entities so the current day is
 * checked. It then resizes and redraws the hour tabs and registers a periodic task under this
 * cell's own key, which resetCell unregisters. applyShopItem updates item states from a day's hour
 * lines, then redraws tabs, refreshes the day list and tells the model's listener.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;
import com.alrarix.common.view.switchPageWithTitle.ScrollTitleAdapter;
import com.alrarix.common.view.switchPageWithTitle.ScrollTitleEntity;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleHListView;

import java.util.ArrayList;
import java.util.List;

/**
 * second shop 控件
 * 
 */
public class CMSSecondShopCell extends UITableViewCell {
    /**
     * Null until the first bind; while null, refreshTabs returns at once and getDefCheckEntities
     * yields an empty list.
     */
    SecondShopCellData data = null;
    private ScrollTitleAdapter adapter;
    private LinearLayout tabLayout;
    private CheckAbleHListView listView;
    /**
     * Hour tab views kept by refreshTabs in the same order as the children it adds to tabLayout
     * and as the current day's hour lines, so they are reused across binds.
     */
    private List tabViews = new ArrayList();

    /**
     * Built from the context and cell hash codes, so each cell registers and unregisters only its
     * own callback.
     */
    String timerKey;
    private TaskCallback shopListener = new SecondShopTimerListener(CMSSecondShopCell.this);

    public CMSSecondShopCell(Context context) {
        super(context);
    }

    public CMSSecondShopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSSecondShopCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TextView createTab(int i) {
        TextView newTabView = new TextView(getContext());
        int p = 8;
        int padding = DisplayUtil.dpToPx(p);
        newTabView.setTag("" + i);
        newTabView.setTextColor(ResourceUtil.getColor(R.color.white));
        newTabView.setGravity(Gravity.CENTER_HORIZONTAL);
        newTabView.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits the row evenly; only the first tab gets a left margin,
        // so each gap is 1dp.
        lp.weight = 1;
        if (i == 0) {
            lp.leftMargin = DisplayUtil.dpToPx(1);
        }
        lp.rightMargin = DisplayUtil.dpToPx(1);
        newTabView.setLayoutParams(lp);
        newTabView.setMinHeight(DisplayUtil.dpToPx(50));
        newTabView.setOnClickListener(ListenerWrappers.wrapClick(new CMSSecondShopClickListener(
                CMSSecondShopCell.this)));
        return newTabView;
    }

    void applyShopItem(final DayLine dayline) {
        // Order matters: states are updated first so tabs and the day list redraw from them, and
        // the listener is told last with the updated model.
        data.updateItemStates(dayline.hourLines);
        refreshTabs();
        adapter.notifyDataSetChanged();
        if (data.listener != null) {
            data.listener.onChanged(CMSSecondShopCell.this, data);
        }
    }

    final boolean isStatusChanged(final long before, final long back, final long start,
            final long end) {
        // A zero in any of the four times counts as a change.
        if (before == 0 || back == 0 || end == 0 || start == 0) {
            return true;
        } else {
            // Otherwise there is a change only when back and before map to different statuses for
            // the same start-end window.
            int befortUpOrDn = SecondShopCellData.statusOf(back, start, end);
            int afterUpOrDn = SecondShopCellData.statusOf(before, start, end);
            if (befortUpOrDn != afterUpOrDn) { // 确定在后，建立在前降序的基础上
                return true;
            } else {
                return false;
            }
        }
    }

    private void initAdapter() {
        List entities = getDefCheckEntities();
        adapter = new ScrollTitleAdapter(entities, getContext());
        listView.setAdapter(adapter);
        listView.setCheckListener(new CMSSecondShopPageListener(CMSSecondShopCell.this));
    }

    private void refreshCheckState() {
        // Fresh entities on each bind make the checked day follow data.currentDayLine.
        adapter.setItems(getDefCheckEntities());
    }

    private void refreshTabs() {
        if (data == null || data.currentDayLine == null) {
            return;
        }
        int shopsCount = 0;
        if (data.currentDayLine.hourLines != null) {
            shopsCount = data.currentDayLine.hourLines.size();
        }
        int createViewCount = tabViews.size();
        // Example: 5 cached tabs and 3 hour lines remove views 3 and 4 and cut the cache to 3;
        // with 3 cached and 5 needed, tabs 3 and 4 are created and appended.
        if (createViewCount > shopsCount) { // 筛选后，视图缓存比当前缓存多，进行视图移除和缓存移除
            final int offset = createViewCount - shopsCount;
            tabLayout.removeViews(shopsCount, offset);
            tabViews = tabViews.subList(0, shopsCount);
            tabLayout.postInvalidate();
        } else if (createViewCount < shopsCount) { // 筛选后，视图缓存比当前缓存少，创建视图或者添加缓存
            for (int i = createViewCount; i < shopsCount; i++) {
                final TextView newTabView = createTab(i);
                tabLayout.addView(newTabView);
                tabViews.add(newTabView);
            }
            tabLayout.postInvalidate();
        }
        for (int i = 0; i < shopsCount; i++) {
            TextView view = (TextView) tabViews.get(i);
            HourLine item = (HourLine) data.currentDayLine.hourLines.get(i);
            TextBuilder textBuilder = new TextBuilder();
            // Two lines per tab: front description at 16dp over the state text at 12dp, since the
            // true flag makes AbsoluteSizeSpan sizes dip.
            textBuilder.append(item.frontDesc, new AbsoluteSizeSpan(16, true));
            textBuilder.append("\n" + item.stateText, new AbsoluteSizeSpan(12, true));
            view.setText(textBuilder.build());

            // Selected means same front description as data.currentHourLine; a null current hour
            // line leaves every tab unselected.
            boolean selected = data.currentHourLine != null
                    && data.currentHourLine.frontDesc.equals(item.frontDesc);
            view.setBackgroundColor(ResourceUtil.getColor(item.colorFor(item.stateText, selected)));
        }
    }

    private List getDefCheckEntities() {
        List entities = new ArrayList();
        if (data != null && data.dayLines != null) {
            for (int i = 0; i < data.dayLines.size(); i++) {
                ScrollTitleEntity entity = new ScrollTitleEntity();
                DayLine left = data.currentDayLine;
                DayLine right = (DayLine) data.dayLines.get(i);
                // A null currentDayLine leaves every entry unchecked.
                entity.checked = left == null ? false : right.equals(left) ? true : false;
                entity.title = right.frontDesc;
                entity.showBottomLine = false;
                entity.selectedColor = R.color.red_text;
                entity.unselectedColor = R.color.normal_text;
                entities.add(entity);
            }
        }
        return entities;
    }

    @Override
    protected void resetCell() {
        // Stops this cell's task so a recycled cell does not keep updating for a model it no
        // longer shows.
        PeriodicTaskManager.getInstance().unregister(timerKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        timerKey = "cms_timer_" + getContext().hashCode() + "CMSSecondShopCell" + this.hashCode();
        View contentView = inflateChild(inflater, R.layout.cms_second_shop_cell, container);
        listView = (CheckAbleHListView) contentView.findViewById(R.id.check_able_hlistview);
        tabLayout = (LinearLayout) contentView.findViewById(R.id.time_horizonta_lt);
        initAdapter();
        refreshTabs();
        return contentView;
    }

    @Override
    protected void onBind(CellModel cellModel, int position) {
        super.onBind(cellModel, position);
        if (cellModel instanceof SecondShopCellData) {
            data = (SecondShopCellData) cellModel;
            refreshCheckState();
            refreshTabs();
            PeriodicTaskManager.getInstance().register(shopListener, timerKey);
        }
    }
}
