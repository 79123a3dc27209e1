/*
 * Tap handler for one spec tag in SKUSpecGroupItem. Tapping the selected spec clears the
 * selection; tapping another spec selects it and restyles every tag. In both cases the group's
 * listener, if any, receives the spec and whether it is now selected.
 */
package com.alrarix.m.app.view.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.m.app.entity.Spec;

class SpecOptionClickListener implements View.OnClickListener {
    /*default*/ final SKUSpecGroupItem item;
    /*default*/ final Spec spec;

    /*default*/ SpecOptionClickListener(SKUSpecGroupItem item, Spec spec) {
        this.item = item;
        this.spec = spec;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = true;
        if (spec.specId.equals(item.specItem.selectedSpecId)) {
            // No tags are restyled on this path; only the listener hears of the change, with
            // selected false.
            item.specItem.selectedSpecId = null;
            isSelected = false;
        } else {
            item.specItem.selectedSpecId = spec.specId;
            // Walks by index, so specs, optionLayouts and optionTexts must all have matching
            // lengths.
            for(int i=0; i<item.optionLayouts.size(); i++) {
                LinearLayout optionLayout = (LinearLayout)item.optionLayouts.get(i);
                TextView optionText = (TextView)item.optionTexts.get(i);
                Spec opSpec = (Spec)item.specItem.specGroup.specs.get(i);
                item.updateOptionStyle(optionLayout, optionText, opSpec, i);
            }
        }

        if (item.specItem.listener != null) {
            item.specItem.listener.onSpecSelected(item, spec, isSelected);
        }
    }
}
