/*
 * Parcelable creator for TabActivity.TabItem. createFromParcel builds an item through its Parcel
 * constructor, and newArray returns an array of the requested size with null entries, as Android's
 * unparceling expects. Both interface methods just delegate to the two public helpers.
 */
package com.alrarix.m.app.base;

import android.os.Parcel;
import android.os.Parcelable;

final class TabItemCreator implements Parcelable.Creator<TabActivity.TabItem> {
    
    public TabActivity.TabItem createItem(Parcel source) {
         return new TabActivity.TabItem(source);
    }
    
    public TabActivity.TabItem[] createItemArray(int size) {
         return new TabActivity.TabItem[size];
    }
    
    @Override
    public TabActivity.TabItem createFromParcel(Parcel source) {
        return createItem(source);
    }
    
    @Override
    public TabActivity.TabItem[] newArray(int size) {
        return createItemArray(size);
    }
}
