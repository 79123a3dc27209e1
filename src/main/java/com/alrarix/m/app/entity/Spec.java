/*
 * Holds one spec option: its id, display value and URL.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class Spec extends FieldCopyEntity {

    public String specId;

    public String specValue;

    public String url;

}
