/*
 * Serializable wrapper around an untyped list of parameter items.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseSerializable;

import java.util.List;

public class ParamListData extends BaseSerializable {
    public List items;
}
