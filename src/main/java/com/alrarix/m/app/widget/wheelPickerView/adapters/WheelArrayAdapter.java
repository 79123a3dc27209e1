/*
 * Shows each element of an array as a single-line, centred text row for a wheel picker.
 * getItemsCount gives the number of rows, getItem builds or reuses the view for one index, and
 * observers can be registered to hear of data changes.
 */
package com.alrarix.m.app.widget.wheelPickerView.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: one centred text row per element.
 */
public class WheelArrayAdapter<T> {

    private Context context;
    private T[] items;
    private DataSetObservable observers = new DataSetObservable();

    public WheelArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // A TextView passed back for recycling is restyled and reused; any other view is ignored
        // and a new TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 8dp of vertical padding to pixels and truncates it; for example, density 2.75
        // gives 22 px at the top and 22 px at the bottom.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLines(1);
        // A null element shows as an empty row instead of the text "null".
        view.setText(items[index] == null ? "" : items[index].toString());
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
