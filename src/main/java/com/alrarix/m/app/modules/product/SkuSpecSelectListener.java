/*
 * Tracks spec choices in the SKU popup. selectedSpecs maps a group's spec name to the chosen spec
 * id, so a new choice in a group replaces the old one. Once allSpecsSelected() holds,
 * selectSkuByOptions runs; otherwise the view is refreshed.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.entity.Spec;
import com.alrarix.m.app.entity.SpecGroup;
import com.alrarix.m.app.view.product.SKUSpecGroupItem;
import com.alrarix.m.app.view.product.SpecSelectListener;

class SkuSpecSelectListener implements SpecSelectListener {
    final SKUSelectPop pop;

    SkuSpecSelectListener(SKUSelectPop pop) {
        this.pop = pop;
    }

    @Override
    public void onSpecSelected(SKUSpecGroupItem group, Spec spec, boolean selected) {
        SpecGroup specGroup = group.specItem.specGroup;
        if (selected) {
            pop.selectedSpecs.put(specGroup.specName, spec.specId);
            pop.applySpecSelection(specGroup.specName);
        } else {
            pop.selectedSpecs.remove(specGroup.specName);
            // A deselection removes the group's entry and passes null to applySpecSelection.
            pop.applySpecSelection(null);
        }

        if (pop.allSpecsSelected())
            pop.selectSkuByOptions();
        else
            pop.refreshView();
    }
}
