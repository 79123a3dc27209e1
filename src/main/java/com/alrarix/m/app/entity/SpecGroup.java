/*
 * One named group of spec options. setValue converts a model SpecGroup's specs into Spec entries,
 * passing each element to Spec.setValue. It sets specs to an empty list when the source group has
 * none.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.SpecValue;

import java.util.ArrayList;
import java.util.List;

public class SpecGroup extends FieldCopyEntity {

    public int specIdOrder;

    public String specName;

    public List specs;

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if(value != null) {
            if(value instanceof com.alrarix.m.app.model.SpecGroup) {
                com.alrarix.m.app.model.SpecGroup specGroup = (com.alrarix.m.app.model.SpecGroup)value;
                List<Spec> lspecs = new ArrayList();
                if(specGroup.specs != null) {
                    for (Object specValue: specGroup.specs) {
                        Spec spec = new Spec();
                        spec.setValue(specValue);
                        lspecs.add(spec);
                    }
                }

                this.specs = lspecs;
            }
        }
    }
}
