/*
 * Theme entity holding an id and a love flag; its setValue override only delegates to the
 * inherited copy.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class ThemeItem extends FieldCopyEntity {

    public boolean isLove;
    public long themeId;

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}
