package com.alrarix.m.app.widget.wheelPickerView;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * WheelItem回收器
 */
public class WheelItemRecycler {

    // 缓存
    private List itemCache;
    /**
     * emptyCache holds views of out-of-range positions on a non-cyclic wheel, and itemCache holds
     * the rest. Both lists are created on the first recycle, so either may be null until then.
     */
    private List emptyCache;

    private WheelView wheel;

    /**
     * @param wheel WheelView instance
     */
    public WheelItemRecycler(WheelView wheel){
        this.wheel = wheel;
    }

    /**
     * Returns the first View of the cache or null if the cache is empty.
     */
    private View pollView(List cache) {
        View view = null;
        if (cache != null && cache.size() > 0) {
            // 取出第一个
            view = (View) cache.get(0);
            // Takes views from the front while addToCache appends, so views are reused in the
            // order they were recycled.
            cache.remove(0);
        }

        return view;
    }

    /**
     * 添加到缓存，并返回缓存列表
     * @param view 要缓存的View
     */
    private List addToCache(View view, List cache) {
        if (cache == null) {
            cache = new LinkedList();
        }

        cache.add(view);

        return cache;
    }

    /**
     * 根据索引回收ItemView
     * @param view View object to recycle
     * @param index index of view
     */
    private void recycleView(View view, int index){

        int count = wheel.getViewAdapter().getItemsCount();

        // Out-of-range positions count as empty only on a non-cyclic wheel; on a cyclic wheel
        // every position maps to an item.
        if ((index <0 || index >= count) && !wheel.isCyclic()) {
            // 空内容
            emptyCache = addToCache(view, emptyCache);
        } else {
            // 实体
            // 增加索引至最小范围
            while (index < 0) {
                // Wraps a negative position into range; e.g. with 5 items, -7 becomes -2 and then
                // 3.
                index = index + count;
            }
            // 索引最大为项目总数减1
            index %= count;

            itemCache = addToCache(view, itemCache);
        }
    }

    /**
     * 回收区域不可见项并返回前面最少的隐藏项的索引值
     * @param contentView WheelView's internal layout
     * @param firstItem   first visible item
     * @param amountChangeListener checks whether an item index is visible
     * @return 前面最少的隐藏项的索引值
     */
    public int recycleInvisible(LinearLayout contentView, int firstItem, AmountChangeListener amountChangeListener) {
        // index is the wheel position of child i. It advances on every pass, while i advances only
        // when the child stays.
        int index = firstItem;

        View view;
        for (int i = 0; i < contentView.getChildCount(); ) {
            // 检查显示项是否可见
            if (!amountChangeListener.isItemVisible(index)) {
                view = contentView.getChildAt(i);
                recycleView(view, index);
                // Removing a child shifts the next one into slot i, so i is not incremented.
                contentView.removeViewAt(i);
                // Only removals at the front move firstItem forward. E.g. firstItem 10 with
                // children for 10 to 14, where 10 and 11 are hidden, returns 12.
                if (i == 0) {
                    firstItem ++;
                }
            } else {
                i ++;
            }

            index ++;
        }

        return firstItem;
    }

    /**
     * 从缓存获取ItemView
     * @return 返回ItemView if found
     */
    public View getItemView() {
        return pollView(itemCache);
    }

    /**
     * 从缓存获取EmptyView
     * @return 返回EmptyView
     */
    public View getEmptyView() {
        return pollView(emptyCache);
    }

    /**
     * Clear cache
     */
    public void clearCache() {
        // Empties the caches but keeps the lists.
        if (itemCache != null) {
            itemCache.clear();
        }

        if (emptyCache != null) {
            emptyCache.clear();
        }
    }
}
