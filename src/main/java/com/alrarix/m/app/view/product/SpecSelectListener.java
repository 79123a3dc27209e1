/*
 * Notified on each spec tag tap with the row, the spec and its new selection state.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.entity.Spec;

public interface SpecSelectListener {
    public void onSpecSelected(SKUSpecGroupItem itemView, Spec spec, boolean selected);
}
