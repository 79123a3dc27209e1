/*
 * Pairs one pre-inflated DisplayImgView with the adapter that created it.
 */
package com.alrarix.m.app.widget.viewimgs;

import com.alrarix.m.app.utils.cusview.DisplayImgView;

class ItemHolder {
    final ViewImgsVPAdapter adapter;

    ItemHolder(ViewImgsVPAdapter adapter) {
        this.adapter = adapter;
    }

    DisplayImgView view;
}
