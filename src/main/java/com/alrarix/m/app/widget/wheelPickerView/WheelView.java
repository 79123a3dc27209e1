/*
 * Draws a vertical picker by building item views from a WheelArrayAdapter into an unattached
 * LinearLayout on every draw, then painting that layout shifted so the current item sits between
 * two lines in the middle. Touches go to a WheelScroller built with a WheelScrollingListener. The
 * package-visible scroll method turns whole rows of movement into a new current item and keeps the
 * remainder in scrollingOffset. firstItem holds the adapter index of the layout's first child, and
 * WheelItemRecycler takes back and hands out item views as the range changes.
 */
package com.alrarix.m.app.widget.wheelPickerView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alrarix.m.app.widget.wheelPickerView.adapters.WheelArrayAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker: the current item sits in the middle, visibleItems rows are shown, a drag
 * or fling moves the current item and the wheel settles on a whole row (WheelScroller).
 */
public class WheelView extends View {

    /**
     * The index of the item drawn in the middle; setCurrentItem keeps it inside the adapter's
     * range.
     */
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * The cached row height in pixels; it stays 0 until it is read from the first item view.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;

    private LinearLayout itemsLayout;
    /**
     * The adapter index of itemsLayout's first child.
     */
    private int firstItem;
    private WheelArrayAdapter viewAdapter;

    WheelScroller scroller;
    boolean isScrolling;
    /**
     * Pixels the items are moved from their resting position; a positive value moves them down.
     */
    int scrollingOffset;

    private WheelItemRecycler recycle = new WheelItemRecycler(this);
    private List<WheelChangedListener> changingListeners = new LinkedList<WheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private DataSetObserver dataObserver = new WheelDataSetObserver(this);
    private Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(getContext(), new WheelScrollingListener(this));
        linePaint.setColor(0xFFDDDDDD);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelArrayAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelArrayAdapter adapter) {
        // The old adapter is unregistered first, so it no longer notifies this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        refreshItems(true);
    }

    public void addChangedListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Out-of-range indexes and a wheel without items are ignored; the changed listeners hear of
     * every real change.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Setting the same index does nothing, not even a redraw.
        if (index != currentItem) {
            // A real change drops any partial offset; scroll saves the offset before this call and
            // recomputes it afterwards.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (WheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * @param clearCaches true drops every item view (new adapter or data), false only recycles the
     *                    rows so they are rebuilt on the next draw
     */
    public void refreshItems(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearCache();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            // This passes an empty range, in which isItemVisible is false for every index.
            recycle.recycleInvisible(itemsLayout, firstItem, new AmountChangeListener(0, 0));
        }
        invalidate();
    }

    /**
     * Moves the wheel by delta pixels; whole rows passed become the new current item, the rest
     * stays in scrollingOffset.
     */
    void scroll(int delta) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        int height = getItemHeight();
        // Worked example: row 40, current 5, offset 0, delta 65. Here count is 1, pos is 4 and
        // fixPos is 25, which is more than 20, so the move rounds on to pos 3 and count 2.
        // setCurrentItem(3) then runs, and the leftover offset is 65 - 80 = -15.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % height;
        // A remainder of up to half a row is ignored; a larger one rounds the move on to the next
        // row.
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        // At either end the item is pinned and count is cut to the rows actually available, so the
        // unused drag stays in the offset. For example, with current 1, row 40 and offset 100, pos
        // 0 and count 1 leave an offset of 60.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        // setCurrentItem clears scrollingOffset, so the value is saved here and the leftover is
        // recomputed afterwards.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        // A large positive leftover is folded down. For example, a view height of 200 and a
        // leftover of 450 become 450 % 200 + 200 = 250.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    private int getItemHeight() {
        // Once known, the height stays cached. Until then it falls back to the view height split
        // over visibleItems, with a minimum of 1, so dividing by it never divides by zero.
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
        }
        return itemHeight != 0 ? itemHeight : Math.max(1, getHeight() / visibleItems);
    }

    /**
     * Starts at the current item and adds one row on each side until the rows cover the view
     * height. It then adds a row on the side the offset exposes and shifts by the offset's whole
     * rows. For example, with view height 200, rows of 40, current 10 and offset 0, count goes 1,
     * 3, 5, giving items 8 to 12.
     */
    private AmountChangeListener getItemsRange() {
        int first = currentItem;
        int count = 1;
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;
            first -= scrollingOffset / getItemHeight();
        }
        return new AmountChangeListener(first, count);
    }

    private void rebuildItems() {
        AmountChangeListener range = getItemsRange();
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            // recycleInvisible is given the new range and returns the new firstItem.
            firstItem = recycle.recycleInvisible(itemsLayout, firstItem, range);
        }
        // If no rows are kept, or the kept rows lie outside the range, the layout is cleared and
        // filling starts from range.first.
        if (itemsLayout.getChildCount() == 0 || firstItem < range.first || firstItem > range.first + range.count) {
            itemsLayout.removeAllViews();
            firstItem = range.first;
        }
        // Adds rows above until firstItem reaches range.first. It stops at index 0 because
        // addItemView refuses negative indexes.
        while (firstItem > range.first) {
            if (!addItemView(firstItem - 1, true)) {
                break;
            }
            firstItem--;
        }
        int first = firstItem;
        // Adds rows below. While the layout is still empty, each refused index moves first on by
        // one. For example, with range first -2 and count 5, indexes -2 and -1 are refused,
        // firstItem becomes 0, and items 0 to 2 are added.
        for (int i = itemsLayout.getChildCount(); i < range.count; i++) {
            if (!addItemView(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                first++;
            }
        }
        firstItem = first;
    }

    private boolean addItemView(int index, boolean atFront) {
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return false;
        }
        // The adapter builds or fills the row, given whatever view recycle.getItemView() returns.
        View view = viewAdapter.getItem(index, recycle.getItemView(), itemsLayout);
        // A reused view may still have a parent, and addView throws for a child that already has
        // one, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        itemsLayout.addView(view, atFront ? 0 : itemsLayout.getChildCount(),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return true;
    }

    private void layoutItems(int width) {
        // itemsLayout is not attached to this view, so it is measured and laid out by hand: an
        // exact width and an unbounded height, so each row gets its full height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact height, the wheel asks for visibleItems rows of the known row
            // height or 40 dp. For example, 5 rows at density 2 come to 400 px, capped by any
            // AT_MOST limit.
            int row = itemHeight != 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
            int desired = row * visibleItems;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(desired, height) : desired;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Rows are rebuilt on every draw, so range changes caused by scrolling take effect on the
        // next frame.
        rebuildItems();
        layoutItems(getWidth());
        int height = getItemHeight();
        // Puts the current row's centre on the view's centre. For example, with row 40, view 200,
        // current 10 and firstItem 8, top is 2 × 40 + (40 - 200) / 2 = 0, so row 10 spans 80 to
        // 120.
        int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        // The two lines mark the top and bottom edges of the selected row around the centre.
        canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
        canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored while the view is disabled or has no adapter.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // During a drag, the parent is asked not to intercept the touch stream, so an
            // enclosing scrolling container does not take the vertical moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.handleTouchEvent(event);
    }
}
